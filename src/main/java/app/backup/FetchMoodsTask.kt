/*
 * Reads every mood document stored under the user and returns them as a list; a failed query
 * throws from await.
 */
package app.backup

import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.tasks.await

class FetchMoodsTask (private val userId: String) {
    suspend fun run() : List<DocumentSnapshot> {
        val snapshot = BackupRestoreRepository.collection
            .document(userId)
            .collection("moods")
            .get()
            .await()
        // An empty subcollection yields an empty list.
        return snapshot.map { it as DocumentSnapshot }
    }
}
