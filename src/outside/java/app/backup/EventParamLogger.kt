package app.backup

import com.garvonex.daldavex.app.manager.CustomParam
import com.garvonex.daldavex.app.manager.CustomParamValue
import u9.b_2

/**
 * Only variants 3 to 7 and 24 add a parameter. Any other variant leaves the builder untouched, so
 * the event is logged with no extra parameter.
 */
class EventParamLogger(private val variant: Int) : (b_2) -> Unit {
    override operator fun invoke(builder: b_2) {
        when (variant) {
            3 -> builder.a(CustomParam.CAUSE.parameterName, CustomParamValue.BACKUP_AND_RESTORE.parameterValue)
            4 -> builder.a(CustomParam.CAUSE.parameterName, CustomParamValue.HABIT_COUNT.parameterValue)
            5 -> builder.a(CustomParam.CAUSE.parameterName, CustomParamValue.MOOD_COUNT.parameterValue)
            6 -> builder.a(CustomParam.CAUSE.parameterName, CustomParamValue.PASSCODE.parameterValue)
            7 -> builder.a(CustomParam.CAUSE.parameterName, CustomParamValue.REMINDERS.parameterValue)
            24 -> builder.a("method", CustomParamValue.GOOGLE.parameterValue)
        }
    }
}
