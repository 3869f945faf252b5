/*
 * Hides the picker view and then opens either the create-habit screen (kind 0) or the new-mood
 * screen (any other kind). A failure in either step is caught and sent to both the app logger and
 * the crash reporter, so invoking the action never throws.
 */
package app.startup3

import app.coroutine.core.ViewUtils
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import app.logging.AppLogger
import app.menu.CreateHabitPickerView
import com.garvonex.daldavex.view.activity.MainActivity

class MainActivityAction(
    val model: CreateHabitPickerView,
    val activity: MainActivity,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                try {
                    ViewUtils.hide(model)
                    activity.openCreateHabitScreen()
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashReporter.logException(e)
                }
            }
            else -> {
                try {
                    ViewUtils.hide(model)
                    activity.openNewMoodScreen()
                } catch (e: Exception) {
                    AppLogger.logException(e)
                    CrashReporter.logException(e)
                }
            }
        }
    }
}
