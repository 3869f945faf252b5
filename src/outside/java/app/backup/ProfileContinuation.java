/*
 * Holds the result and resume bits for a call into
 * BackupRestoreRepository.updateTasksProgressesDocument, which invokeSuspend re-enters.
 */
package app.backup;

public final class ProfileContinuation extends ug.c_2 {
    public Object result;
    public int resumeState;
    public final BackupRestoreRepository repository;

    public ProfileContinuation(BackupRestoreRepository $repository, sg.d_2 $completion) {
        super($completion);
        this.repository = $repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // 6 becomes -2147483642, keeping the lower bits.
        this.resumeState |= Integer.MIN_VALUE;
        // Two null arguments, then this object.
        Object downloadAndImportDeletedTasks = this.repository.updateTasksProgressesDocument(null, null, this);
        return downloadAndImportDeletedTasks;
    }
}
