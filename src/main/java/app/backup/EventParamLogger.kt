/*
 * Adds at most one analytics parameter to an AnalyticsEventBuilder, chosen by the integer variant,
 * and is passed wherever a builder function is expected. Variants 3 to 7 each set the cause
 * parameter to one fixed value, 24 sets the sign-in method, and any other variant adds nothing.
 */
package app.backup

import com.garvonex.daldavex.app.manager.CustomParam
import com.garvonex.daldavex.app.manager.CustomParamValue
import app.analytics.AnalyticsEventBuilder

class EventParamLogger(private val variant: Int) : (AnalyticsEventBuilder) -> Unit {
    override operator fun invoke(builder: AnalyticsEventBuilder) {
        when (variant) {
            3 -> builder.param(CustomParam.CAUSE.parameterName, CustomParamValue.BACKUP_AND_RESTORE.parameterValue)
            4 -> builder.param(CustomParam.CAUSE.parameterName, CustomParamValue.HABIT_COUNT.parameterValue)
            5 -> builder.param(CustomParam.CAUSE.parameterName, CustomParamValue.MOOD_COUNT.parameterValue)
            6 -> builder.param(CustomParam.CAUSE.parameterName, CustomParamValue.PASSCODE.parameterValue)
            7 -> builder.param(CustomParam.CAUSE.parameterName, CustomParamValue.REMINDERS.parameterValue)
            // The key here is the literal "method" rather than a CustomParam name.
            24 -> builder.param("method", CustomParamValue.GOOGLE.parameterValue)
        }
    }

    companion object {
        /** Adds no parameter. */
        @JvmField
        val emptyParams = EventParamLogger(0)

        /** The new-habit screen's appearance, to create or to edit a habit: no parameter. */
        @JvmField
        val NEW_HABIT_SCREEN_PARAMS = emptyParams

        /**
         * Shares the emptyParams instance, so editing a habit also logs no parameter.
         */
        @JvmField
        val EDIT_HABIT_SCREEN_PARAMS = emptyParams
    }
}
