package app.backup

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Source
import kotlinx.coroutines.tasks.await

/**
 * Fetch document from Firestore using coroutines in a non-blocking way.
 *
 * @return a Document that is null if document with specified [documentId] doesn't exist
 */
suspend fun fetchDocument(documentId: String): DocumentSnapshot? {
    val document =
        BackupRestoreRepository.collection
            .document(documentId)
            .get(Source.DEFAULT)
            .await()

    // A missing document gives null rather than an empty snapshot. A failed read throws from
    // await.
    return if (document.exists()) {
        document
    } else {
        null
    }
}
