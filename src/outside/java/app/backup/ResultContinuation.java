/*
 * Resumes RemoteConfigManager.fetchAndActivate2: it stores the result, sets the top bit of
 * stateBits, then calls fetchAndActivate2 again with this continuation.
 */
package app.backup;

import app.coroutine.core.Continuation2;

public final class ResultContinuation extends ug.c_2 {
    public Object result;
    public int stateBits;
    public final RemoteConfigManager owner;

    public ResultContinuation(RemoteConfigManager owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= 0x80000000;

        return this.owner.fetchAndActivate2(this);
    }
}
