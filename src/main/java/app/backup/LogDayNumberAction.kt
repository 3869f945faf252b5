/*
 * When invoked with an analytics event builder, adds the stored day number as a decimal string
 * under the day-number custom parameter.
 */
package app.backup

import app.analytics.AnalyticsEventBuilder
import com.garvonex.daldavex.app.manager.CustomParam

class LogDayNumberAction(private val dayNumber: Long): (AnalyticsEventBuilder) -> Unit {
    override operator fun invoke(analyticsEventBuilder: AnalyticsEventBuilder) {
        analyticsEventBuilder.param(
            CustomParam.DAY_NUMBER.parameterName,
            dayNumber.toString()
        )
    }
}
