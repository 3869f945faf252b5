/*
 * Continuation frame for the suspending signOut call. It stores the resumed result and sets the
 * sign bit of label to mark that the call is resuming, then calls signOut again with itself so
 * that its state machine carries on.
 */
package auth.signin;

import ah.a_2;

import app.coroutine.core.d_2;

import app.coroutine.c_2;

import app.util2.AppUtils;

public final class StateMachineContinuation extends c_2 {
    public a_2 L$2;
    public Object result;
    public int label;
    public final AppUtils this$0;

    public StateMachineContinuation(AppUtils appUtils, d_2 continuation2) {
        super(continuation2);
        this.this$0 = appUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.signOut(null, this);
    }
}
