/*
 * Deletes each listed month's moods backup document for one user in turn, logging failures and
 * moving on to the next month.
 */
package app.backup

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import app.logging.AppLogger

class MoodBackupDeleter(private val userId: String, private val months: List<String>) {
    suspend fun delete() {
        for (month in months) {
            try {
                BackupRestoreRepository.deleteMoodsDocument(month, userId)
                // The 100 ms pause follows only a successful deletion.
                delay(100)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                AppLogger.error("Backup & Restore: Error deleting moods document of month " + month)
                AppLogger.logException(e)
            }
        }
    }
}
