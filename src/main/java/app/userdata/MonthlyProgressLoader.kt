/*
 * Returns the two monthly strings from the signed-in user's "info" map, tasks progresses first and
 * moods second. No user or document gives two empty strings. A snapshot without data is logged and
 * thrown.
 */
package app.userdata

import app.backup.BackupRestoreRepository
import app.startup2.AppHelper
import app.logging.AppLogger

class MonthlyProgressLoader {

    suspend fun load(): Pair<String, String> {
        val currentUser = AppHelper.getCurrentUser() ?: return "" to ""
        val currentUserId = currentUser.uid

        val documentSnapshot = BackupRestoreRepository.getUserDocument(currentUserId) ?: return "" to ""

        val data = documentSnapshot.data ?: run {
            val exceptionMessage = "documentSnapshot.data is null when parsing user document."
            AppLogger.error(exceptionMessage)
            throw Exception(exceptionMessage)
        }

        // Each value falls back to empty on its own, so one may be present while the other is
        // empty.
        val contentMonthsOfTasksProgresses = (data["info"] as? Map<*, *>)?.get("monthsOfTasksProgresses") as? String ?: ""
        val contentMonthsOfMoods = (data["info"] as? Map<*, *>)?.get("monthsOfMoods") as? String ?: ""

        return contentMonthsOfTasksProgresses to contentMonthsOfMoods
    }
}
