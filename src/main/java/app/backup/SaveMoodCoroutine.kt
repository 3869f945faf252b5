/*
 * Writes one mood map to moods/dateKey under the user's document and suspends until the write task
 * finishes; a failed task throws from save().
 */
package app.backup

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await

class SaveMoodCoroutine(
    private val userId: String,
    private val dateKey: String,
    private val moodData: Map<String, Any?>
) {
    suspend fun save() = coroutineScope {
        BackupRestoreRepository.collection.document(userId)
            .collection("moods")
            .document(dateKey)
            .set(moodData)
            .await()
    }
}
