/*
 * Holds a document id, result and resume bits for a call into
 * BackupRestoreRepository.deleteMoodsDocument, re-entered from invokeSuspend.
 */
package app.backup;

public final class ImportContinuation extends ug.c_2 {
    public Object result;
    public String documentId;
    public int resumeState;
    public final BackupRestoreRepository repository;

    public ImportContinuation(BackupRestoreRepository $repository, sg.d_2 $completion) {
        super($completion);
        this.repository = $repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the top bit twice changes nothing: -2147483648 stays -2147483648.
        this.resumeState |= Integer.MIN_VALUE;
        // Both arguments are null; this object goes last.
        Object importSubtasksProgressesFromTaskDocuments = this.repository.deleteMoodsDocument(null, null, this);
        return importSubtasksProgressesFromTaskDocuments;
    }
}
