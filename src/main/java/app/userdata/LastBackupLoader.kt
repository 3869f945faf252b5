/*
 * Reads the signed-in user's backup document and returns the last backup time with the app
 * instance id stored under "info". A missing user, missing document or any absent or mistyped
 * field returns null. A snapshot without data is logged and thrown.
 */
package app.userdata

import app.backup.BackupRestoreRepository
import app.startup2.AppHelper
import app.logging.AppLogger
import java.util.Date

class LastBackupLoader {

    suspend fun load(): Pair<Date, String>? {
        val currentUser = AppHelper.getCurrentUser() ?: return null
        val currentUserId = currentUser.uid

        val documentSnapshot = BackupRestoreRepository.getUserDocument(currentUserId) ?: return null

        val data = documentSnapshot.data ?: run {
            val exceptionMessage = "documentSnapshot.data is null when parsing user document."
            AppLogger.error(exceptionMessage)
            throw Exception(exceptionMessage)
        }

        // Extract and validate lastBackupTime (Long -> Date)
        val timestamp = data["lastBackupTime"] as? Long ?: return null
        // Date takes epoch milliseconds. A stored Int or Double fails the Long cast above and
        // returns null instead.
        val lastBackupTime = Date(timestamp)

        // Extract and validate lastAppInstanceId (String)
        val infoMap = data["info"] as? Map<*, *> ?: return null
        val lastAppInstanceId = infoMap["lastAppInstanceId"] as? String ?: return null

        return Pair(lastBackupTime, lastAppInstanceId)
    }
}
