/*
 * Adds the task-template parameter to an analytics event, using the template's id. Only variants 0
 * to 2 accept a null template, and they log the custom-habit value in its place.
 */
package app.backup

import com.garvonex.daldavex.app.manager.CustomParam
import com.garvonex.daldavex.app.manager.CustomParamValue
import com.garvonex.daldavex.model.data.TaskTemplate
import app.analytics.AnalyticsEventBuilder

class TaskTemplateEventLogger(private val template: TaskTemplate?, private val variant: Int) : (AnalyticsEventBuilder) -> Unit {
    override operator fun invoke(builder: AnalyticsEventBuilder) {
        when (variant) {
            0, 1, 2 -> {
                if (template != null) {
                    builder.param(CustomParam.TASK_TEMPLATE.parameterName, template.id)
                } else {
                    builder.param(CustomParam.TASK_TEMPLATE.parameterName, CustomParamValue.CUSTOM_HABIT.parameterValue)
                }
            }
            // Every variant other than 0 to 2 requires a non-null template, because !! throws a
            // NullPointerException when it is null.
            3, 4 -> builder.param(CustomParam.TASK_TEMPLATE.parameterName, template!!.id)
            else -> builder.param(CustomParam.TASK_TEMPLATE.parameterName, template!!.id)
        }
    }
}
