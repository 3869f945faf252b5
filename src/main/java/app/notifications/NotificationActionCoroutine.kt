/*
 * Marks a task as done from a notification action and refreshes its reminders. The function runs
 * under the receiver's mutex, so it cannot interleave with other runs that use that mutex. It
 * looks up the task, records progress, reloads the schedule, then dismisses the notification.
 * NotificationActionCoroutine wraps the call as a suspend block that the receiver can launch.
 */
package app.notifications

import app.calendar.CalendarDay
import com.garvonex.daldavex.app.component.NotificationActionsBroadcastReceiver
import com.garvonex.daldavex.model.data.SimplifiedClock
import app.calc.Notification2
import kotlinx.coroutines.sync.withLock
import app.logging.AppLogger
import app.backup.TaskProgressRepository
import app.startup2.AppHelper
import app.ui.resources.AppUtils
import app.calc.Task2

/**
 * Coroutine used for marking tasks as done from the notification actions
 */

suspend fun NotificationActionsBroadcastReceiver.notificationActionCoroutine(
    taskId: String,
    date: CalendarDay,
    reminderClock: SimplifiedClock
) {
    scope.withLock {
        val tasks = AppHelper.getDefaultTaskRepository()
        val progresses = AppHelper.getDefaultTaskProgressRepository()
        val notifications = AppHelper.getDefaultNotificationRepository()

        // The nullable cast lets a missing id reach the null check below.
        val task = tasks.findById(taskId) as Task2?

        if (task == null) {
            AppLogger.error("There's no task for taskId = ${taskId} " +
                    "when marking task as done by the NotificationActionsBroadcastReceiver!")

            // withLock is inline, so this returns from the whole function, and the lock is still
            // released.
            return
        }

        // Progress is written before loadSchedule so that the reload sees it.
        progresses.addTaskProgress(task, date, task.repetitionCount)

        with(TaskProgressRepository) { tasks.loadSchedule(progresses, notifications) }

        // The notification is matched by task id, date and reminder clock, the same values that
        // arrived with the action.
        AppUtils.dismissNotification(Notification2(task.id, date, reminderClock))
    }
}

/** The block that NotificationActionsBroadcastReceiver launches: the function above, run for the receiver. */
class NotificationActionCoroutine(
    private val receiver: NotificationActionsBroadcastReceiver,
    private val taskId: String,
    private val date: CalendarDay,
    private val reminderClock: SimplifiedClock
) : suspend () -> Unit {
    /**
     * Each call runs the whole locked sequence again with the stored arguments.
     */
    override suspend fun invoke() = receiver.notificationActionCoroutine(taskId, date, reminderClock)
}
