/*
 * Loads the latest cloud backup record in the background and copies it into Preferences. It then
 * shows the backup time on the backup screen, removes the loading view and clears the fragment's
 * backupInProgress flag. The loaded pair holds the backup time first and the id of the app
 * instance that made it second. A null result clears all three cloud backup preferences. On any
 * exception the loading view and the flag are reset first. A cancellation is then rethrown, and
 * any other error is logged, reported and shown as a connection error.
 */
package app.ui.handlers

import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.BackupAndRestoreFragment
import app.userdata.LastBackupLoader
import app.logging.AppLogger
import com.garvonex.daldavex.app.manager.CrashlyticsManager as CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks whether the current user has a backup on the cloud and stores its details.
 */
class BackupCheckCoroutine(private val fragment: BackupAndRestoreFragment) {
    suspend fun run() {
        try {
            // The loader runs on Dispatchers.Default, and the steps after this call resume in the
            // caller's coroutine context.
            val result = withContext(Dispatchers.Default) {
                LastBackupLoader().load()
            }

            if (result != null) {
                Preferences.lastBackupTimeOnTheCloud = result.first
                Preferences.lastBackupAppInstanceId = result.second
                Preferences.userHasBackupOnTheCloud = true

                // The instance comparison only picks the wording of the log line below and changes
                // no stored state.
                val backupOrigin = if (Preferences.appInstanceId == Preferences.lastBackupAppInstanceId) {
                    "this app instance"
                } else {
                    "another app instance"
                }
                AppLogger.info("Backup & Restore: There's a backup on the cloud with data ${result.first} which is made on $backupOrigin")
            } else {
                Preferences.userHasBackupOnTheCloud = false
                Preferences.lastBackupTimeOnTheCloud = null
                Preferences.lastBackupAppInstanceId = null
                AppLogger.info(
                    "Backup & Restore: There's no backup on the cloud of the current user"
                )
            }
            // The local time always mirrors the cloud time, so when no backup exists it becomes
            // null as well.
            Preferences.lastBackupTimeLocal = Preferences.lastBackupTimeOnTheCloud
            fragment.showLastBackupTime(Preferences.lastBackupTimeLocal)
            (fragment.activity as MainActivity).removeLoadingView()

            fragment.backupInProgress = false
        } catch (e: Exception) {
            (fragment.activity as? MainActivity)?.removeLoadingView()
            fragment.backupInProgress = false
            // Cleanup runs before the rethrow, so a cancelled check still releases the screen, but
            // the cancellation is neither logged nor shown as an error.
            if (e is CancellationException) throw e
            AppLogger.logException(e)
            CrashReporter.logException(e)
            BackupAndRestoreFragment.showConnectionError(fragment)
        }
    }

}
