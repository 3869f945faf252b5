/*
 * Shows a reminder notification for a task and then re-evaluates that task's schedule. Under the
 * receiver's mutex, it looks up the task, shows the reminder, waits 500 ms, loads the task's
 * progress and passes it to the schedule evaluation. The helpers from TaskProgressRepository are
 * used inside with blocks. TaskNotificationCoroutine wraps the call for launching.
 */
package app.notifications

import app.calendar.CalendarDay
import com.garvonex.daldavex.app.component.TaskNotificationBroadcastReceiver
import com.garvonex.daldavex.model.data.SimplifiedClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import app.logging.AppLogger
import app.backup.TaskProgressRepository
import app.startup2.AppHelper
import app.ui.resources.AppUtils
import app.calc.Task2

/**
 * Coroutine used for showing a task notification,
 * and re-evaluating the task's schedule
 *
 */

suspend fun TaskNotificationBroadcastReceiver.taskNotificationCoroutine(
    taskId: String,
    day: CalendarDay,
    reminderClock: SimplifiedClock
) {
    scope.withLock {
        val tasks = AppHelper.getDefaultTaskRepository()
        // The nullable cast sends a missing id to the early exit.
        val task = tasks.findById(taskId) as Task2?

        if (task == null) {
            AppLogger.error("Task is null when trying to showing a reminder!");

            // This returns from the function, not just the lambda, and withLock releases the
            // mutex.
            return
        }

        // The reminder is shown before any schedule work, using the day and clock that came with
        // the call.
        AppUtils.showTaskReminderNotification(task, day, reminderClock)

        delay(500L)

        val progresses = AppHelper.getDefaultTaskProgressRepository()
        // Progress is read after the reminder is shown, so the evaluation uses what is stored at
        // that point.
        val taskProgresses = with(TaskProgressRepository) { progresses.getTaskProgress(task) }
        val notifications = AppHelper.getDefaultNotificationRepository()

        // Evaluation runs on the notification repository, using the task and its freshly loaded
        // progress.
        with(TaskProgressRepository) { notifications.evaluateTaskSchedule(task, taskProgresses) }
    }
}

/** The block that TaskNotificationBroadcastReceiver launches: the function above, run for the receiver. */
class TaskNotificationCoroutine(
    private val receiver: TaskNotificationBroadcastReceiver,
    private val taskId: String,
    private val day: CalendarDay,
    private val reminderClock: SimplifiedClock
) : suspend () -> Unit {
    /**
     * This delegates to the extension function with the stored task id, day and clock.
     */
    override suspend fun invoke() = receiver.taskNotificationCoroutine(taskId, day, reminderClock)
}
