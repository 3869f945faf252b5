/*
 * Serves as the continuation for BackupRestoreRepository.saveTasksProgressesDocument, holding one
 * string, a step label and the latest result. Resuming it calls that method with three null
 * arguments and this object.
 */
package app.backup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NameResumeContinuationAlt extends ContinuationImpl {
    public String L$0;
    public int label;
    public final BackupRestoreRepository owner;
    public Object result;

    public NameResumeContinuationAlt(BackupRestoreRepository backupRestoreRepository, Continuation completion) {
        super(completion);
        this.owner = backupRestoreRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the low label bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveTasksProgressesDocument(null, null, null, this);
    }
}
