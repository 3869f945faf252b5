/*
 * Restores user data from Firestore on the IO dispatcher and then reschedules reminders. It then
 * shows a success or error dialog, removes the loading view and clears backupInProgress.
 */
package app.ui.handlers

import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import app.logging.AppLogger
import app.backup.HabitDialogs
import app.userdata.restoreFromFirestore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.BackupAndRestoreFragment
import kotlinx.coroutines.withContext

internal suspend fun BackupAndRestoreFragment.restoreDataCoroutine() {
    try {
        val restored = withContext(Dispatchers.IO) {
            restoreFromFirestore()
        }
        // restoreInProgress takes the restore result, and the rescheduling below runs whether or
        // not the restore succeeded.
        restoreInProgress = restored
        withContext(Dispatchers.IO) {
            postRestoreWork()
        }

        if (restored) {
            HabitDialogs.showMessage(
                requireActivity(),
                getString(R.string.data_restored_successfully),
                getString(R.string.cancel)
            )
        } else {
            HabitDialogs.showMessage(
                requireActivity(),
                getString(R.string.error_occurred_when_restoring_data),
                getString(R.string.cancel)
            )
        }

        (activity as MainActivity).removeLoadingView()
        backupInProgress = false

    } catch (e: Exception) {
        CrashReporter.logException(e)
        AppLogger.logException(e)
        (activity as? MainActivity)?.removeLoadingView()
        backupInProgress = false
        // Cleanup runs before the rethrow, so the loading view is removed even on cancellation.
        // The safe cast avoids a second exception when the fragment has no MainActivity.
        if (e is CancellationException) throw e
    }
}

/** After a restore: the restored habits' reminders are scheduled, as after a reboot. */
internal suspend fun postRestoreWork() {
    val tasks = app.startup2.AppHelper.getDefaultTaskRepository()
    with(app.backup.TaskProgressRepository) {
        tasks.loadSchedule(app.startup2.AppHelper.getDefaultTaskProgressRepository(), app.startup2.AppHelper.getDefaultNotificationRepository())
    }
}
