/*
 * Writes one task-progress map to tasksProgresses/dateKey under the user's document.
 */
package app.backup

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await

class SaveTasksProgressCoroutine(
    private val userId: String,
    private val dateKey: String,
    private val progressData: Map<String, Any?>
) {
    suspend fun save() = coroutineScope {
        val document = BackupRestoreRepository.collection.document(userId)
            .collection("tasksProgresses")
            .document(dateKey)
            .set(progressData)
        // await() suspends until the set task completes and rethrows its failure, so callers of
        // save() see the error.
        document.await()
    }
}
