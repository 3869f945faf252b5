/*
 * Sits between an upstream and a downstream and runs callbacks when a subscription arrives, when
 * demand is passed up and when the subscription is cancelled. Items pass through unchanged. After
 * a failed subscribe callback or a cancel, upstream is set to CANCELLED, and later error or
 * completion signals are checked against that marker.
 */
package app.reactive;

import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class FlowableDoOnLifecycleSubscriber implements rf.g_2, uh.c_2 {
    public final uh.b_2 downstream;
    public final vf.b_2 onSubscribeAction;
    public final re.c_2 onRequestAction;
    public final vf.a_2 onCancelAction;
    public uh.c_2 upstream;

    public FlowableDoOnLifecycleSubscriber(uh.b_2 downstream, vf.b_2 onSubscribeAction, re.c_2 onRequestAction, vf.a_2 onCancelAction) {
        this.downstream = downstream;
        this.onSubscribeAction = onSubscribeAction;
        this.onCancelAction = onCancelAction;
        this.onRequestAction = onRequestAction;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void f(uh.c_2 s) {

        // If the callback throws, the new subscription is cancelled and downstream still receives
        // a subscription, an empty one, before the error. Downstream therefore never sees an error
        // without first being subscribed.
        try {
            this.onSubscribeAction.accept(s);
        } catch (Throwable e) {
            a9.d_2.u0(e);
            s.cancel();
            this.upstream = SubscriptionHelper.CANCELLED;
            downstream.f(EmptySubscription.INSTANCE);
            downstream.onError(e);
            return;
        }
        if (SubscriptionHelper.d(this.upstream, s)) {
            this.upstream = s;
            downstream.f(this);
        }
    }

    @Override
    public final void c(Object t) {
        downstream.c(t);
    }

    /**
     * Errors arriving after cancellation go to m7.f_2.o instead of downstream. Completions after
     * cancellation are dropped.
     */
    @Override
    public final void onError(Throwable t) {
        if (this.upstream != SubscriptionHelper.CANCELLED) {
            downstream.onError(t);
        } else {
            m7.f_2.o(t);
        }
    }

    @Override
    public final void a() {
        if (this.upstream != SubscriptionHelper.CANCELLED) {
            downstream.a();
        }
    }

    @Override
    public final void e(long n) {
        try {
            this.onRequestAction.getClass();
        } catch (Throwable e) {
            a9.d_2.u0(e);
            m7.f_2.o(e);
        }
        // Demand is forwarded even when the try block above fails.
        this.upstream.e(n);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void cancel() {
        // Only the first call, made while upstream is not CANCELLED, runs onCancelAction and
        // cancels upstream. Upstream is cancelled even if the action throws.
        uh.c_2 upstream = this.upstream;
        if(upstream != SubscriptionHelper.CANCELLED) {
            this.upstream = SubscriptionHelper.CANCELLED;
            try {
                this.onCancelAction.run();
            } catch (Throwable e) {
                a9.d_2.u0(e);
                m7.f_2.o(e);
            }

            upstream.cancel();
        }
    }
}
