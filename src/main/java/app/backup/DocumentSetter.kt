/*
 * Suspends until the map is written as the document with this id.
 */
package app.backup

import kotlinx.coroutines.tasks.await

class DocumentSetter(private val documentId: String, private val data: Map<String, Any?>) {
    suspend fun set(): Void? {
        return BackupRestoreRepository.collection.document(documentId).set(data).await()
    }
}
