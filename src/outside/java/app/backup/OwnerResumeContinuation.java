/*
 * Serves as the continuation for AppHelper.checkOffersEligibility, holding only a step label and
 * the latest result. Resuming it calls that method with two null arguments and this object.
 */
package app.backup;

import app.startup2.AppHelper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerResumeContinuation extends ContinuationImpl {
    public int label;
    public final AppHelper owner;
    public Object result;

    public OwnerResumeContinuation(AppHelper appHelper, Continuation completion) {
        super(completion);
        this.owner = appHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets the sign bit; for example, 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkOffersEligibility(null, null, this);
    }
}
