/*
 * Backs up and restores a user's document and that user's monthly moods and tasks-progress
 * documents in Firestore, running each helper on Dispatchers.Default. Save and add calls log any
 * exception and return false. Delete calls do the same but rethrow CancellationException. Fetch
 * calls log and then rethrow, so callers get the exception. The update calls do nothing for an
 * empty list or a lone empty string, otherwise run a deleter with no catch and return true.
 */
package app.backup

import app.logging.AppLogger
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestoreSettings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BackupRestoreRepository {
    /**
     * The init block below sets firestoreSettings on this shared instance when the object is first
     * accessed. If the instance was already used elsewhere before then, setting firestoreSettings
     * throws.
     */
    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    init {
        firestore.firestoreSettings = firestoreSettings {
            isPersistenceEnabled = true
        }
    }

    /** The users' documents, each with its months of tasksProgresses and moods. */
    val collection: CollectionReference
        get() = firestore.collection("users")

    //***************************************Add Documents**********************************************
    suspend fun saveMoodsDocument(month: String, userId: String, moodsMap: Map<String, Any?>): Boolean {
        // true is returned only after save() finishes without throwing. Any exception is caught
        // here, logged with the month and turned into false.
        return try {
            withContext(Dispatchers.Default) {
                SaveMoodCoroutine(userId, month, moodsMap).save()
            }
            true
        } catch (e: Exception) {
            AppLogger.error("Backup & Restore: Error writing moods document of month $month")
            AppLogger.logException(e)
            false
        }
    }

    /**
     * The task_question map is handed to SaveTasksProgressCoroutine unchanged as the month's data.
     */
    suspend fun saveTasksProgressesDocument(month: String, userId: String, task_question: Map<String, Any?>): Boolean {
        return try {
            withContext(Dispatchers.Default) {
                SaveTasksProgressCoroutine(userId, month, task_question).save()
            }
            true
        } catch (e: Exception) {
            AppLogger.error("Backup & Restore: Error writing tasks progresses document of month $month")
            AppLogger.logException(e)
            false
        }
    }

    /**
     * DocumentSetter writes the whole userData map for userId. Failure is logged and reported as
     * false, as with the saves.
     */
    suspend fun addUserDocument(userId: String, userData: Map<String, Any?>): Boolean {
        return try {
            withContext(Dispatchers.Default) {
                DocumentSetter(userId, userData).set()
            }

            true
        } catch (e: Exception) {
            AppLogger.error("Backup & Restore: Error adding user document")
            AppLogger.logException(e)
            false
        }
    }


    //***************************************Update Documents**********************************************
    suspend fun updateUserDocument(userId: String, entitlements: List<String>): Boolean {
        // An empty list, or a list holding only one empty string, means there is nothing to
        // delete, so this returns true without touching Firestore. For example, listOf("") returns
        // here, but listOf("", "a") goes on to the deleter.
        if (entitlements.isEmpty()) {
            return true
        } else if (entitlements.size == 1 && entitlements[0].isEmpty()) {
            return true
        }

        // There is no try here, so an exception from delete() reaches the caller instead of
        // becoming false.
        withContext(Dispatchers.Default) {
            MoodBackupDeleter(userId, entitlements).delete()
        }
        return true
    }

    suspend fun updateTasksProgressesDocument(userId: String, taskIDs: List<String>): Boolean {
        // This uses the same early return as updateUserDocument. An empty list or [""] skips
        // TaskProgressBackupDeleter.
        if (taskIDs.isEmpty()) {
            return true
        } else if (taskIDs.size == 1 && taskIDs[0].isEmpty()) {
            return true
        }

        withContext(Dispatchers.Default) {
            TaskProgressBackupDeleter(userId, taskIDs).delete()
        }
        return true
    }


    //***************************************Delete Documents**********************************************
    suspend fun deleteMoodsDocument(month: String, userId: String): Boolean {
        return try {
            withContext(Dispatchers.Default) {
                DeleteMoodTask(userId, month).run()
            }
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.error("Backup & Restore: Error deleting moods document of month $month")
            AppLogger.logException(e)
            false
        }
    }

    suspend fun deleteTasksProgressesDocument(month: String, userId: String): Boolean {
        return try {
            withContext(Dispatchers.Default) {
                DeleteTaskProgressTask(userId, month).run()
            }

            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.error("Backup & Restore: Error deleting tasks progresses document of month $month")
            AppLogger.logException(e)
            false
        }
    }

    //***************************************Fetch All Documents********************************************
    suspend fun getMoodsDocuments(userId: String): List<DocumentSnapshot> {
        // There is no empty-list fallback. After logging, the exception is rethrown, so callers
        // must handle the failure themselves.
        try {
            return withContext(Dispatchers.Default) {
                FetchMoodsTask(userId).run()
            }
        } catch (e: Exception) {
            AppLogger.error("Backup & Restore: Error getting moods documents of user $userId")
            AppLogger.logException(e)
            throw e
        }
    }


    /**
     * The list comes from loadTasksProgresses. Errors are logged with the userId and rethrown, as
     * in getMoodsDocuments.
     */
    suspend fun getTasksProgressesDocuments(userId: String): List<DocumentSnapshot> {
        try {
            return withContext(Dispatchers.Default) {
                loadTasksProgresses(userId)
            }
        } catch (e: Exception) {
            AppLogger.error("Backup & Restore: Error getting tasks progresses documents of user $userId")
            AppLogger.logException(e)
            throw e
        }
    }

    /**
     * The nullable result of fetchDocument is passed through unchanged. Exceptions are logged and
     * rethrown, not turned into null.
     */
    suspend fun getUserDocument(userId: String): DocumentSnapshot? {
        try {
            return withContext(Dispatchers.Default) {
                fetchDocument(
                    userId
                )
            }
        } catch (e: Exception) {
            AppLogger.error("Backup & Restore: Error getting user document")
            AppLogger.logException(e)
            throw e
        }
    }
}
