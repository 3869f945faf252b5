/*
 * Loads all documents in one user's tasksProgresses subcollection, suspending until the Firestore
 * query completes.
 */
package app.backup

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await

suspend fun loadTasksProgresses(userDocumentId: String): List<DocumentSnapshot> {
    val collection: Task<QuerySnapshot> = BackupRestoreRepository.collection.document(userDocumentId)
        .collection("tasksProgresses")
        .get()
    val querySnapshot: QuerySnapshot = collection.await()
    // Query results are QueryDocumentSnapshot, which is a DocumentSnapshot subtype, so this cast
    // always succeeds.
    return querySnapshot.map { it as DocumentSnapshot }
}
