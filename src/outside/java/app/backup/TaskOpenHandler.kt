/*
 * Opens the task a notification points to in MainActivity. It returns false when the task is
 * missing from that day or already completed (after a toast on Main), when the task fits no
 * screen, or when opening throws. It returns true only after an open call has run.
 */
package app.backup

import app.calc.Notification2
import app.calendar.CalendarDay
import app.util.AppLogger
import app.util2.AppUtils
import com.garvonex.daldavex.model.enums.TaskStateInDay
import com.garvonex.daldavex.view.activity.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun openTask(
    notification: Notification2,
    mainActivity: MainActivity
):Boolean {

    // The day is loaded on the caller's context, with no dispatcher switch.
    val day: CalendarDay = AppUtils.noOpTracker.loadTasksForDay(notification.dayId)
    val itemUserTask = day.taskDataItems.find { it.task.id == notification.taskId }
    if (itemUserTask == null) return false

    if (itemUserTask.taskStateInDay == TaskStateInDay.COMPLETED) {
        // The toast is UI work, so it is shown on the Main dispatcher.
        withContext(Dispatchers.Main) {
            ShowTaskCompletedToastCoroutine(mainActivity)
        }
        return false
    }

    try {
        val userTask = itemUserTask.task
        val template = userTask.taskTemplate

        // The azkar check comes first, so a time-related task with such a template opens the azkar
        // screen.
        if (template != null && template.isAzkarScreenTheInteractionScreen) {
            mainActivity.openAzkarFragment(userTask)
        } else if (userTask.repetitionUnit.isTimeRelated()) {
            mainActivity.openTimeRelatedTask(itemUserTask)
        } else {
            return false
        }

    } catch (e: Exception) {
        // The error is both logged and sent to CrashReporter before returning false.
        AppLogger.logException(e)
        CrashReporter.report(e)
        return false
    }

    return true
}
