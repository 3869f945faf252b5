/*
 * Runs the backup, then always waits 500 ms before returning its success flag.
 */
package app.ui.handlers

import app.userdata.BackupManager
import kotlinx.coroutines.delay

suspend fun delayedBackupCheck(): Boolean {
    val success = BackupManager.backupAllData()
    delay(500L)
    return success
}
