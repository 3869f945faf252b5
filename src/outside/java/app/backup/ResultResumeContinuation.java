/*
 * Serves as the continuation for BackupRestoreRepository.addUserDocument, holding only a step
 * label and the latest result. Resuming it calls addUserDocument with two null arguments and this
 * object.
 */
package app.backup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultResumeContinuation extends ContinuationImpl {
    public int label;
    public final BackupRestoreRepository owner;
    public Object result;

    public ResultResumeContinuation(BackupRestoreRepository backupRestoreRepository, Continuation completion) {
        super(completion);
        this.owner = backupRestoreRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets the sign bit and leaves the low label bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addUserDocument(null, null, this);
    }
}
