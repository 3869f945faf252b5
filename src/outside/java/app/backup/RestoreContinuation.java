/*
 * Holds a document id, result and resume bits for a call into
 * BackupRestoreRepository.deleteTasksProgressesDocument, which invokeSuspend re-enters.
 */
package app.backup;

public final class RestoreContinuation extends ug.c_2 {
    public Object result;
    public String documentId;
    public int resumeState;
    public final BackupRestoreRepository repository;

    public RestoreContinuation(BackupRestoreRepository $repository, sg.d_2 $completion) {
        super($completion);
        this.repository = $repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // 10 becomes -2147483638, lower bits kept.
        this.resumeState |= Integer.MIN_VALUE;
        // Two nulls, then itself, as arguments.
        Object deleteTaskProgress = this.repository.deleteTasksProgressesDocument(null, null, this);
        return deleteTaskProgress;
    }
}
