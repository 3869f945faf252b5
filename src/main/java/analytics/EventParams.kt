package analytics

import app.analytics.AnalyticsEventBuilder
import com.garvonex.daldavex.app.manager.CustomParam

/** Adds one text parameter to an event: kind 2 an offer code id, kind 3 a habit category name. */
class EventParams(private val value: String, private val kind: Int) : (AnalyticsEventBuilder) -> Unit {
    override operator fun invoke(builder: AnalyticsEventBuilder) {
        when (kind) {
            2 -> builder.param(CustomParam.OFFER_CODE_ID.parameterName, value)
            else -> builder.param(CustomParam.HABIT_CATEGORY_NAME.parameterName, value)
        }
    }
}
