/*
 * Resumes FirebaseHolder.getMoodsDocuments: stores the result, sets the top bit of stateBits, then
 * calls that method again with null and this continuation.
 */
package app.backup;

import app.coroutine.core.Continuation2;

public final class KeyedContinuation extends ug.c_2 {
    public String key;
    public Object result;
    public int stateBits;
    public final FirebaseHolder owner;

    public KeyedContinuation(FirebaseHolder owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= 0x80000000;
        return this.owner.getMoodsDocuments(null, this);
    }
}
