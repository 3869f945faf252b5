/*
 * Deletes one document from the user's tasksProgresses subcollection and suspends until it is
 * done; a failed delete throws from await to the caller.
 */
package app.backup

import kotlinx.coroutines.tasks.await

class DeleteTaskProgressTask (
    private val userId: String,
    private val taskProgressId: String
) {
    suspend fun run() =
        BackupRestoreRepository.collection
            .document(userId)
            .collection("tasksProgresses")
            .document(taskProgressId)
            .delete()
            .await()
}
