/*
 * Holds the result and resume bits for a call into BackupRestoreRepository.updateUserDocument,
 * re-entered from invokeSuspend.
 */
package app.backup;

public final class ReminderContinuation extends ug.c_2 {
    public Object result;
    public int resumeState;
    public final BackupRestoreRepository repository;

    public ReminderContinuation(BackupRestoreRepository $repository, sg.d_2 $completion) {
        super($completion);
        this.repository = $repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // 9 becomes -2147483639 after the top bit is set.
        this.resumeState |= Integer.MIN_VALUE;
        // Both arguments are null, followed by this object.
        Object downloadAndImportDeletedReminders = this.repository.updateUserDocument(null, null, this);
        return downloadAndImportDeletedReminders;
    }
}
