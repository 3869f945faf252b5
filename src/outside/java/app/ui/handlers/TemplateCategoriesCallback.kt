package app.ui.handlers

import android.view.View
import app.backup.FirebaseEngageEvents
import app.callback.ClickListener
import app.format.CrashReporter
import app.logging.AppLogger
import app.navigation.NavigationHelper
import app.ui.action.LambdaRegistry
import com.google.firebase.analytics.FirebaseAnalytics
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.view.fragment.TemplateCategoriesFragment
import kotlin.jvm.internal.Lambda

/** Click handlers of TemplateCategoriesFragment; [kind] selects which one runs. */
class TemplateCategoriesCallback(
    val fragment: TemplateCategoriesFragment,
    val kind: Int,
) : Lambda<Any?>(1), ClickListener {

    /**
     * p0 must be a View, otherwise the cast throws ClassCastException.
     */
    override fun invoke(p0: Any?): Any? { invoke(p0 as View); return Unit }
    fun invoke(v: View) {
        when (kind) {
            0 -> {
                NavigationHelper.findNavController(fragment).navigateUp()
            }

            else -> {
                // A failure in logging or navigation is logged and reported instead of propagating
                // out of the click handler.
                try {
                    val firebaseAnalytics: FirebaseAnalytics = FirebaseEngageEvents.firebaseAnalytics
                    // The event is logged before navigating, so it is recorded even when
                    // navigation then fails.
                    FirebaseEngageEvents.logEvent(
                        CustomEvent.CREATE_CUSTOM_HABIT_CLICKED.eventName,
                        LambdaRegistry.eventLoggerNoOpC
                    )
                    // The new-task screen opens with TaskTemplate.NONE rather than a preset
                    // template.
                    val action = ActionTemplateCategoriesToNewTask(TaskTemplate.NONE)
                    NavigationHelper.findNavController(fragment).navigate(action)
                } catch (e: Exception) {
                    AppLogger.logError(e)
                    CrashReporter.recordException(e)
                }
            }
        }
    }
}
