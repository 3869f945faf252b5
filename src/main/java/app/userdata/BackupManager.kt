/*
 * Backs up the signed-in user's tasks-progress and mood month data to Firestore. It pushes only
 * the month documents whose content hash differs from the locally stored hash, and deletes remote
 * months whose keys no longer exist locally. backupAllData first pushes the user document through
 * backupUserData, then walks the progress months and the mood months in turn, and records each new
 * hash through HashCalculator only after the remote write succeeds. When only month documents
 * changed, the user document is pushed again with force, so its lastBackupTime still moves
 * forward. syncHashLists runs on its own and writes just the comma-joined month key lists.
 */
package app.userdata

import app.backup.FirebaseEngageEvents
import app.backup.LogUserTypeAction
import app.backup.SubscriptionManager
import com.garvonex.daldavex.app.manager.CustomEvent
import com.garvonex.daldavex.app.manager.EntitlementManager
import androidx.room.withTransaction
import app.backup.BackupRestoreRepository
import app.calc.HashedDoc
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.enums.HashedDocType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.AppLogger
import app.startup2.AppHelper
import app.util2.AppUtils
import java.util.Date

object BackupManager {

    /**
     * Syncs the tasks progresses & moods month lists of the current user.
     *  @return false if there's no signed-in user or any error occurs.
     * */
    suspend fun syncHashLists(): Boolean {
        // Without a signed-in user this returns false before any local read or remote call.
        val currentUser = AppHelper.getCurrentUser() ?: return false

        // Only the local reads run on Dispatchers.IO inside this try; the two repository updates
        // below run in the caller's context, outside it.
        val result = try {
            withContext(Dispatchers.IO) {
                val tasksProgresses = AppHelper.fetchInstance.buildProgressPayload()
                val moods = AppUtils.noOpOutput.getMoodsBackupData()
                // The first element of each pair is the month key, so each string holds only the
                // keys joined by commas, not the month contents.
                Pair(
                    tasksProgresses.joinToString(",") { it.first },
                    moods.joinToString(",") { it.first }
                )
            }
        } catch (e: Exception) {
            AppLogger.logException(e)
            return false
        }

        // Splitting reverses the join, so keys a and b become "a,b" and then a and b again; with
        // no months, joinToString yields "" and split returns a list holding one empty string, not
        // an empty list.
        val progressesList: List<String> = result.first.split(",")
        val moodsList: List<String> = result.second.split(",")
        val uid = currentUser.uid
        val isSyncProgressesListDone =
            BackupRestoreRepository.updateTasksProgressesDocument(uid, progressesList)
        // Both updates are always attempted, because the second call does not depend on the first
        // call's result.
        val isSyncMoodsListDone = BackupRestoreRepository.updateUserDocument(uid, moodsList)

        // The infix and does not short-circuit, so the result is true only when both documents
        // were updated.
        return isSyncMoodsListDone and isSyncProgressesListDone
    }

    /**
     * Back the data up.
     * @return false if any error occurs.
     * */
    suspend fun backupAllData(): Boolean {
        // changesMade turns true on any successful remote write or delete; hasUserDataBeenChanged
        // is true only when the user document itself was pushed in this run.
        var changesMade = false
        val currentUser = AppHelper.getCurrentUser() ?: return false
        var hasUserDataBeenChanged = false

        // A single Date is captured so the same instant goes into the user document, the log and
        // both Preferences fields.
        val date = Date()
        val lastBackupTimeLocal = date
        // Local data is read once here and reused both for the user document's key lists and for
        // the per-month hash comparison below.
        val tasksProgresses = AppHelper.fetchInstance.buildProgressPayload()
        val progressesList: String = tasksProgresses.joinToString(",") { it.first }
        val moods = AppUtils.noOpOutput.getMoodsBackupData()
        val moodsList: String = moods.joinToString(",") { it.first }
        val uid = currentUser.uid

        // push the data
        val isUserDataPushed =
            backupUserData(uid, lastBackupTimeLocal, progressesList, moodsList, false)
        // backupUserData returns a Boolean?, so true (pushed), null (unchanged) and false (failed)
        // are tested separately; null falls through both checks.
        if (isUserDataPushed == true) {
            hasUserDataBeenChanged = true
            changesMade = true
        }
        if (isUserDataPushed == false) {
            // A failed user push aborts before any month document is touched, leaving Preferences
            // unchanged.
            return false
        }

        // check tasks progresses
        val previousTasksProgressesHashes = HashCalculator.getHashes(HashedDocType.TASKS_PROGRESSES)
        // A month is pushed when it has no stored hash (a new month) or when its recomputed hash
        // differs. For example, a stored h1 against a computed h2 triggers a push, while a
        // computed h1 only logs.
        tasksProgresses.forEach { tasksProgress ->
            val prevProgressHash = previousTasksProgressesHashes.find { prevHashedTasksProgressesDoc ->
                prevHashedTasksProgressesDoc.hashedDocType == HashedDocType.TASKS_PROGRESSES && prevHashedTasksProgressesDoc.docKey == tasksProgress.first
            }?.docHash

            // check if the hash changed
            if (prevProgressHash == null || HashCalculator.computeHash(tasksProgress.second) != prevProgressHash) {
                // save new tasksProgress
                val isTasksProgressDataWentOk = BackupRestoreRepository.saveTasksProgressesDocument(
                    tasksProgress.first,
                    uid,
                    tasksProgress.second
                )
                if (isTasksProgressDataWentOk) {
                    changesMade = true
                    // The hash is saved only after the remote save succeeds, so a month whose push
                    // failed still carries its old hash and counts as changed on the next run.
                    HashCalculator.habitRepository.saveTask(
                        HashedDoc(
                            tasksProgress.first,
                            HashedDocType.TASKS_PROGRESSES,
                            HashCalculator.computeHash(tasksProgress.second)
                        )
                    )
                    AppLogger.info("Backup & Restore: ✅ tasks progresses data of month ${tasksProgress.first} has changed and pushed to Firestore")
                } else {
                    AppLogger.error("Backup & Restore: ❌ Error when pushing tasks progresses' data of month ${tasksProgress.first}!. Skipping from the backup process")
                    // Returning here leaves the months already pushed in place, with their hashes
                    // saved, but skips deletions, the user-document refresh and every Preferences
                    // update.
                    return false
                }
            } else {
                AppLogger.info("Backup & Restore: 👍 tasks progresses data of month ${tasksProgress.first} hasn't changed, so it won't be pushed to Firestore")
            }
        }

        // delete outdated tasks progresses docs
        previousTasksProgressesHashes.forEach { previousProgress ->
            // anyTasksProgress is the current state while previousProgress is the previous state
            val hasBeenDeleted = tasksProgresses.none { anyTasksProgress ->
                anyTasksProgress.first == previousProgress.docKey
            }
            if (hasBeenDeleted) {
                val isTasksProgressDataWentOk =
                    BackupRestoreRepository.deleteTasksProgressesDocument(
                        previousProgress.docKey,
                        uid
                    )
                if (isTasksProgressDataWentOk) {
                    changesMade = true
                    // update hash locally
                    HashCalculator.delete(
                            previousProgress.docKey,
                            HashedDocType.TASKS_PROGRESSES,
                    )
                    AppLogger.info("Backup & Restore: ✅🗑 tasks progresses of month ${previousProgress.docKey} deleted from Firestore")
                } else {
                    // A failed delete is only logged and does not abort; the stored hash remains,
                    // so the same key is tried again on the next run.
                    AppLogger.error("Backup & Restore: ❌ Error when deleting tasks progresses' data!. Skipping from the backup process")
                }
            }
        }

        // check moods
        val previousMoodsHashes =
            HashCalculator.getHashes(HashedDocType.MOODS)
        // Moods follow the same hash-compare, push, then delete sequence as tasks progresses,
        // using the MOODS doc type.
        moods.forEach { mood ->
            val prevHashedMoodDoc =
                previousMoodsHashes.find { prevHashedMoodDoc ->
                    prevHashedMoodDoc.hashedDocType == HashedDocType.MOODS && prevHashedMoodDoc.docKey == mood.first
                }
            val prevMoodHash = prevHashedMoodDoc?.docHash
            // check if the hash changed
            if ((prevMoodHash == null) || (HashCalculator.computeHash(
                    mood.second
                ) != prevMoodHash)
            ) {
                // save new mood
                val isTasksProgressDataWentOk = BackupRestoreRepository.saveMoodsDocument(
                    mood.first,
                    uid,
                    mood.second
                )
                if (isTasksProgressDataWentOk) {
                    changesMade = true
                    HashCalculator.habitRepository.saveTask(
                        HashedDoc(
                            mood.first,
                            HashedDocType.MOODS,
                            HashCalculator.computeHash(mood.second)
                        )
                    )
                    AppLogger.info("Backup & Restore: ✅ moods data of month ${mood.first} has changed and pushed to Firestore")
                } else {
                    AppLogger.error("Backup & Restore: ❌ Error when pushing moods' data of month ${mood.first}!. Skipping from the backup process")
                    // As with progresses, a failed mood push stops the run after earlier months
                    // have already been written.
                    return false
                }
            } else {
                AppLogger.info("Backup & Restore: 👍 moods data of month ${mood.first} hasn't changed, so it won't be pushed to Firestore")
            }
        }

        // delete outdated moods docs
        previousMoodsHashes.forEach { previousMood ->
            // anyTasksProgress is the current state while previousMood is the previous state
            val hasBeenDeleted = moods.none { anyTasksProgress ->
                anyTasksProgress.first == previousMood.docKey
            }
            if (hasBeenDeleted) {
                val isTasksProgressDataWentOk =
                    BackupRestoreRepository.deleteMoodsDocument(previousMood.docKey, uid)
                if (isTasksProgressDataWentOk) {
                    changesMade = true
                    // update hash locally
                    HashCalculator.delete(
                            previousMood.docKey,
                            HashedDocType.MOODS,
                    )
                    AppLogger.info("Backup & Restore: ✅🗑 moods of month ${previousMood.docKey} deleted from Firestore")
                } else {
                    AppLogger.error("Backup & Restore: ❌ Error when deleting moods' data!. Skipping from the backup process")
                }
            }
        }

        // The user document was unchanged (null) but month documents changed, so it is pushed with
        // force to record the new lastBackupTime; if it was already pushed above, it already
        // carries that time.
        if (!hasUserDataBeenChanged && changesMade) {
            // update user's lastBackupTime
            val forceUpdate = true
            val isUserDataUpdated =
                backupUserData(
                    uid,
                    lastBackupTimeLocal,
                    progressesList,
                    moodsList,
                    forceUpdate,
                )
            if (isUserDataUpdated == true) {
                hasUserDataBeenChanged = true
            }
            if (isUserDataUpdated == false) {
                return false
            }
        }
        // The cloud-backup Preferences and the success event are set only when the user document
        // was pushed in this run, either on the first attempt or by the forced push.
        if (hasUserDataBeenChanged) {
            AppLogger.info("Backup & Restore: Data backed up & lastBackupTimeOnTheCloud = $lastBackupTimeLocal")
            Preferences.userHasBackupOnTheCloud = true
            Preferences.lastBackupTimeOnTheCloud = lastBackupTimeLocal
            Preferences.lastBackupAppInstanceId = Preferences.appInstanceId
            FirebaseEngageEvents.logEvent(
                CustomEvent.DATA_BACKUP_SUCCESS.eventName,
                LogUserTypeAction(
                    userType = if (EntitlementManager.isFreemium()) {
                        EntitlementManager.UserType.FREEMIUM
                    } else {
                        if (SubscriptionManager.isTwoOptionVariant()) {
                            EntitlementManager.UserType.PAID_PREMIUM
                        } else {
                            EntitlementManager.UserType.NON_PAID_PREMIUM
                        }
                    }
                )
            )
        } else {
            AppLogger.info("Backup & Restore: Local data hasn't been changed, lastBackupTimeLocal has updated!")
        }
        // Every path that reaches this line updates the local backup time, including a run in
        // which nothing changed.
        Preferences.lastBackupTimeLocal = lastBackupTimeLocal
        return true
    }

    /**
     * Saves user related data to the cloud.
     * @return null if none of the doc gets changed,
     * true if user doc is changed & pushed.
     * Otherwise, false is returned, indicating that an error has happened.
     * */
    suspend fun backupUserData(
        uid: String,
        lastBackupTime: Date,
        progressesList: String,
        moodsList: String,
        forceToSave: Boolean,
    ): Boolean? {
        // getUserData builds the mutable user-data map from the two comma-joined key lists, and
        // that map is both hashed and sent.
        val hasDataChanged = AppUtils.noOpListener.getUserData(progressesList, moodsList)
        // forceToSave skips the change check entirely; otherwise HashCalculator.hasChanged decides
        // whether anything is sent.
        return if (forceToSave || HashCalculator.hasChanged(hasDataChanged)) {
            // The hash is computed before lastBackupTime is added to the map, so the stored hash
            // covers only the data and not the timestamp.
            val userHash = HashCalculator.computeHash(hasDataChanged)
            hasDataChanged["lastBackupTime"] = lastBackupTime.time
            val isUserDataWentOk = BackupRestoreRepository.addUserDocument(uid, hasDataChanged)
            if (isUserDataWentOk) {
                // The user hash is stored under the fixed key "user", so each successful push
                // replaces the single USER entry rather than adding one per run.
                HashCalculator.habitRepository.saveTask(
                    HashedDoc(
                        "user",
                        HashedDocType.USER,
                        userHash
                    )
                )
                AppLogger.info("Backup & Restore: ✅ user data has changed and pushed to Firestore")
                true
            } else {
                AppLogger.error("Backup & Restore: ❌ Error when pushing user's data!. Skipping from the backup process")
                false
            }
        } else {
            AppLogger.info("Backup & Restore: 👍 user data hasn't changed, so it won't be pushed to Firestore")
            // Null tells the caller that nothing was sent, which is different from false, meaning
            // the push failed.
            null
        }
    }
}
