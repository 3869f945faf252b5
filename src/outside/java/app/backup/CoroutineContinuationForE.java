/*
 * Continuation for AppHelper.checkAndShowOffers. On resume it stores the result, sets the top bit
 * of label and calls checkAndShowOffers again with three null arguments and this continuation.
 */
package app.backup;

import app.coroutine.ContinuationImpl;
import app.coroutine.core.Continuation2;
import app.startup2.AppHelper;

public final class CoroutineContinuationForE extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppHelper helper;

    public CoroutineContinuationForE(AppHelper appHelper, Continuation2 continuation2) {
        super(continuation2);
        this.helper = appHelper;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed
        this.label |= 0x80000000;
        return this.helper.checkAndShowOffers(null, null, null, this);
    }
}
