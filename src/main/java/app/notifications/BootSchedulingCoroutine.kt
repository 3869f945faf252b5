package app.notifications

import com.garvonex.daldavex.app.component.BootBroadcastReceiver
import kotlinx.coroutines.sync.withLock
import app.logging.AppLogger
import app.backup.SummaryNotificationScheduler
import app.backup.TaskProgressRepository
import app.startup2.AppHelper

/**
 * Coroutine used for scheduling task & summary notifications
 * after device booting
 */

suspend fun BootBroadcastReceiver.bootSchedulingCoroutine() {
    // The lock covers both steps, so coroutines sharing this mutex never interleave with them.
    scope.withLock {
        AppLogger.logInfo("Calling scheduleNotifications after device booting!")

        val tasks = AppHelper.getDefaultTaskRepository()
        val progresses = AppHelper.getDefaultTaskProgressRepository()
        val notifications = AppHelper.getDefaultNotificationRepository()

        with(TaskProgressRepository) { tasks.loadSchedule(progresses, notifications) }
        // Runs only after the task schedule has loaded.
        SummaryNotificationScheduler.scheduleSummaryNotifications()
    }
}

/** The block that BootBroadcastReceiver launches: the function above, run for the receiver. */
class BootSchedulingCoroutine(
    private val receiver: BootBroadcastReceiver
) : suspend () -> Unit {
    override suspend fun invoke() = receiver.bootSchedulingCoroutine()
}
