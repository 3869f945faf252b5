/*
 * Deletes one mood document from the user's moods subcollection and suspends until Firestore
 * finishes; a failed delete throws from await.
 */
package app.backup

import kotlinx.coroutines.tasks.await

class DeleteMoodTask (
    private val userId: String,
    private val moodId: String
) {
    suspend fun run() =
        BackupRestoreRepository.collection
            .document(userId)
            .collection("moods")
            .document(moodId)
            .delete()
            .await()
}
