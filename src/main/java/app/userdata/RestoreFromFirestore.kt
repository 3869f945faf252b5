/*
 * Restores the signed-in user's backup from Firestore into the local databases, then records a
 * hash for each restored piece. Local hashed docs, notifications, tasks and moods are wiped first.
 * Then the user document is applied, followed by task-progress and mood documents, with one
 * HashedDoc stored per month and one under "user". A failed fetch or a failed user-document parse
 * logs where needed and returns false. A single progress or mood document that fails to parse is
 * only logged, and the restore carries on.
 */
package app.userdata

import app.backup.FirebaseEngageEvents
import app.backup.LogUserTypeAction
import app.backup.SubscriptionManager
import com.bumptech.glide.c_2
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.EntitlementManager
import app.backup.BackupRestoreRepository
import app.calc.HashedDoc
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import app.logging.AppLogger
import app.startup2.AppHelper
import app.util2.AppUtils
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.model.enums.HashedDocType

suspend fun restoreFromFirestore(): Boolean {
    // Without a signed-in user there is no uid to fetch with, so the restore reports failure.
    val user = AppHelper.getCurrentUser() ?: return false

    val userDoc = try {
        BackupRestoreRepository.getUserDocument(user.uid)
    } catch (e: Exception) {
        AppLogger.logException(e)
        CrashlyticsManager.logException(e)
        return false
    }

    // nothing to restore
    if (userDoc == null)
        // A missing user document counts as success and leaves local data untouched, because the
        // clearing below runs only after this check.
        return true

    val taskRepo = AppHelper.getDefaultTaskRepository()
    val taskProgressRepo = AppHelper.getDefaultTaskProgressRepository()
    val notificationRepo = AppHelper.getDefaultNotificationRepository()
    val moodRepo = AppHelper.getDefaultMoodRepository()
    val hashedRepo = AppHelper.getDefaultHashedDocRepository()

    // Local data is removed before anything is applied so restored rows do not mix with old ones;
    // if a later step returns false, the local store stays partly emptied.
    hashedRepo.obtainDb().clearAllData()
    taskProgressRepo.obtainDao().queryAllDayIds()
    notificationRepo.obtainDao().clearAll()
    taskRepo.obtainDb().clearAllData()
    moodRepo.obtainDao().clearAll()

    AppLogger.logInfo("Backup & Restore: 🗑 All data has been removed from the local db before applying new data from Firestore!")

    // A false result stops the restore before progresses and moods are fetched.
    val userResult = AppUtils.noOpFilter.parseUserDocument(userDoc)
    if (!userResult)
        return false
    else
        AppLogger.logInfo("Backup & Restore: ✅ user data has has been restored from Firestore and applied successfully.")

    if (userDoc == null)
        return true

    // tasks progresses
    val tasksProgressesDocs = try {
        BackupRestoreRepository.getTasksProgressesDocuments(user.uid)
    } catch (e: Exception) {
        AppLogger.logException(e)
        CrashlyticsManager.logException(e)
        return false
    }

    if (tasksProgressesDocs != null) {
        // The task list is read once, after the user document has been applied, and the same list
        // is passed to every progress document parse.
        val tasks = AppHelper.getDefaultTaskRepository().getAll()
        for (sourceDoc in tasksProgressesDocs) {
            val result = AppHelper.fetchInstance.parseTaskProgressesDocument(sourceDoc, tasks)
            if (!result) {
                val exception = Exception("Error when handling tasks progresses data when restoring them from Firestore!")
                AppLogger.logException(exception)
                CrashlyticsManager.logException(exception)
            }
        }
    }

    // Hashes are computed from payloads rebuilt from local data, not from the fetched documents,
    // so each stored hash reflects what now sits in the local db.
    val tasksProgressesHashedDocs = AppHelper.fetchInstance.buildProgressPayload()
    for ((docId, data) in tasksProgressesHashedDocs) {
        val hash = DocHasher.hash(data)
        DocHasher.store.save(
            HashedDoc(
                docId,
                HashedDocType.TASKS_PROGRESSES,
                hash,
            ),
        )
        AppLogger.logInfo("Backup & Restore: ✅ tasks progresses data has has been restored of month $docId from Firestore and applied successfully.")
    }

    // moods
    val moodsDocs = try {
        BackupRestoreRepository.getMoodsDocuments(user.uid)
    } catch (e: Exception) {
        AppLogger.logException(e)
        CrashlyticsManager.logException(e)
        return false
    }

    if (moodsDocs != null) {
        for (sourceDoc in moodsDocs) {
            val result = AppUtils.noOpOutput.parseMoodsDocument(sourceDoc)
            if (!result) {
                val exception = Exception("Error when handling moods data when restoring them from Firestore!")
                AppLogger.logException(exception)
                CrashlyticsManager.logException(exception)
            }
        }
    }

    val moodsHashedDocs = AppUtils.noOpOutput.getMoodsBackupData()
    for ((docId, data) in moodsHashedDocs) {
        val hash = DocHasher.hash(data)
        DocHasher.store.save(
            HashedDoc(
                docId,
                HashedDocType.MOODS,
                hash,
            ),
        )
        AppLogger.logInfo("Backup & Restore: ✅ moods data has has been restored of month $docId from Firestore and applied successfully.")
    }

    // Each day id becomes a month key, so year Y and month 3 give "Y-03"; toSet drops repeated
    // months, and joinToString gives a comma-separated list such as "Y-03,Y-04".
    val tasksProgressDayIds = AppHelper.getDefaultTaskProgressRepository().obtainDao().queryDayIds()
        .map { "${it.year}-${"%02d".format(it.month)}" }.toSet().joinToString(",")
    val moodsDayIds = AppHelper.getDefaultMoodRepository().obtainDao().getDayIds()
        .map { "${it.year}-${"%02d".format(it.month)}" }.toSet().joinToString(",")
    // The user hash covers the user data together with both month lists, and it is saved under the
    // fixed id "user".
    val userHashedDoc = AppUtils.noOpFilter.getUserBackupData(tasksProgressDayIds, moodsDayIds)
    val hash = DocHasher.hash(userHashedDoc)
    DocHasher.store.save(
        HashedDoc(
            "user",
            HashedDocType.USER,
            hash,
        ),
    )

    // log a custom event
    val typeOfUser = if (c_2.p())
        EntitlementManager.UserType.FREEMIUM
    else if (SubscriptionManager.isTwoOptionVariant())
        EntitlementManager.UserType.PAID_PREMIUM
    else
        EntitlementManager.UserType.NON_PAID_PREMIUM
    
    FirebaseEngageEvents.logEvent(CustomEvent.DATA_RESTORE_SUCCESS.eventName, LogUserTypeAction(typeOfUser))

    // Widgets are refreshed after all data has been written so they show the restored tasks.
    app.util3.AppUtils.refreshAllTasksWidget(App.appContext())

    return true
}
