/*
 * Handles View clicks for TemplateCategoriesFragment, with kind choosing the action: kind 0
 * navigates up, and any other kind logs the custom-habit-clicked event and navigates to a new task
 * built from TaskTemplate.NONE.
 */
package app.ui.handlers

import android.view.View
import app.backup.FirebaseEngageEvents
import app.backup.EventParamLogger
import app.logging.AppLogger
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.model.data.TaskTemplate
import com.garvonex.daldavex.view.fragment.TemplateCategoriesFragment
import kotlin.jvm.internal.Lambda

/** Click handlers of TemplateCategoriesFragment; [kind] selects which one runs. */
class TemplateCategoriesCallback(
    val fragment: TemplateCategoriesFragment,
    val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * The argument must be a View; anything else throws ClassCastException before kind is checked.
     */
    override fun invoke(p0: Any?) { invoke(p0 as View) }
    fun invoke(v: View) {
        when (kind) {
            0 -> {
                NavHostFragment.findNavController(fragment).navigateUp()
            }

            else -> {
                // Any exception from event logging or navigation is caught and sent to the app
                // logger and Crashlytics, so a failed click leaves the screen as it was instead of
                // crashing.
                try {
                    val firebaseAnalytics: FirebaseAnalytics = FirebaseEngageEvents.firebaseAnalytics
                    FirebaseEngageEvents.logEvent(
                        CustomEvent.CREATE_CUSTOM_HABIT_CLICKED.eventName,
                        EventParamLogger.emptyParams
                    )
                    val action = ActionTemplateCategoriesToNewTask(TaskTemplate.NONE)
                    NavHostFragment.findNavController(fragment).navigate(action)
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashlyticsManager.logException(e)
                }
            }
        }
    }
}
