/*
 * Resumes AppUtils.loadDayData: stores the result, sets the top bit of stateBits, then calls
 * loadDayData again with null and this continuation.
 */
package app.backup;

import app.coroutine.core.Continuation2;
import app.util2.AppUtils;

public final class ResultContinuationB extends ug.c_2 {
    public Object result;
    public int stateBits;
    public final AppUtils owner;

    public ResultContinuationB(AppUtils owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= 0x80000000;

        return this.owner.loadDayData(null, this);
    }
}
