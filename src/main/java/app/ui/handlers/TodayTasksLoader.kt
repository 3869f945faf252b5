/*
 * Applies a day's task list to the today screen. It stores the list as the current plan and hands
 * its items to the adapter. The first-completion and all-completed celebrations run only when the
 * tutorial is marked passed, and the screen update on the main thread runs either way. Exceptions
 * are only logged: a failure in the first step skips everything after it, and a failed celebration
 * skips the update.
 */
package app.ui.handlers

import app.calendar.TaskDataItemsInDay
import app.backup.AppState
import app.logging.AppLogger
import app.util3.AppUtils
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.TodayFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadTodayTasks(
    dayTasks: TaskDataItemsInDay,
    fragment: TodayFragment
) {
    try {
        AppState.currentPlan = dayTasks
        fragment.tasksInDayAdapter.submitTasks(dayTasks.taskDataItems)
    } catch (e: Exception) {
        AppLogger.logException(e)
        return
    }

    try {
        if (Preferences.inAppTutorialPassed) {
            val model = fragment.tasksViewModel
            AppUtils.celebrateFirstCompletedTask(
                fragment.requireActivity() as MainActivity,
                model,
                dayTasks.taskDataItems
            )
            AppUtils.celebrateIfAllTasksCompleted(
                fragment.tasksViewModel,
                fragment.requireActivity() as MainActivity,
                dayTasks.day,
                dayTasks.taskDataItems,
                fragment.unusedDurationMillis
            )
        }

        // Dispatchers.Main.immediate runs the update at once, without a new dispatch, when the
        // caller is already on the main thread.
        withContext(Dispatchers.Main.immediate) { TodayScreenUpdate(dayTasks, fragment, null).invokeSuspend(Unit) }
    } catch (e: Exception) {
        AppLogger.logException(e)
    }
}
