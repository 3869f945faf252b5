package app.backup

import com.garvonex.daldavex.app.manager.CustomParam

/**
 * Adds the day number, as a string, to the event builder.
 */
class LogDayNumberAction(private val dayNumber: Long): (u9.b_2) -> Unit {
    override operator fun invoke(analyticsEventBuilder: u9.b_2) {
        analyticsEventBuilder.a(
            CustomParam.DAY_NUMBER.parameterName,
            dayNumber.toString()
        )
    }
}
