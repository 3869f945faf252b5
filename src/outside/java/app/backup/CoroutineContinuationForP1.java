/*
 * Continuation for BackupRestoreRepository.getUserDocument. On resume it keeps the incoming
 * result, marks label with its top bit and calls getUserDocument again with a null argument and
 * this object.
 */
package app.backup;

import app.coroutine.ContinuationImpl;
import app.coroutine.core.Continuation2;

public final class CoroutineContinuationForP1 extends ContinuationImpl {
    public Object result;
    public int label;
    public final BackupRestoreRepository repository;

    public CoroutineContinuationForP1(BackupRestoreRepository backupRestoreRepository, Continuation2 continuation2) {
        super(continuation2);
        this.repository = backupRestoreRepository;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed
        this.label |= 0x80000000;
        return this.repository.getUserDocument(null, this);
    }
}
