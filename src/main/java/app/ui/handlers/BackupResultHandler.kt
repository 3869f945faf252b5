/*
 * Runs a full data backup off the main thread, then reports the result on the fragment: a success
 * message or the backup error, the stored last-backup time, removal of the loading view, and
 * clearing of the in-progress flag. Any exception is logged to both loggers and still clears the
 * flag and the loading view. Cancellation is rethrown after that cleanup so the coroutine stays
 * cancelled.
 */
package app.ui.handlers

import app.backup.HabitDialogs
import app.logging.AppLogger
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.BackupAndRestoreFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun handleBackupResult(fragment: BackupAndRestoreFragment) {
    try {
        // The backup and its fixed 500 ms wait run on Dispatchers.Default, and the UI calls below
        // run back on the caller's context.
        val result = withContext(Dispatchers.Default) {
            delayedBackupCheck()
        }

        if (result) {
            fragment.showNowLabel = true
            HabitDialogs.showMessage(
                fragment.requireActivity(),
                fragment.getString(R.string.backup_created_successfully),
                fragment.getString(R.string.cancel)
            )
        } else {
            BackupAndRestoreFragment.showBackupError(fragment)
        }

        val lastBackupTime = Preferences.lastBackupTimeLocal
        fragment.showLastBackupTime(lastBackupTime)

        (fragment.activity as MainActivity).removeLoadingView()
        fragment.backupInProgress = false
    } catch (e: Exception) {
        AppLogger.logException(e)
        CrashReporter.logException(e)
        (fragment.activity as? MainActivity)?.removeLoadingView()
        fragment.backupInProgress = false
        if (e is CancellationException) throw e
    }
}
