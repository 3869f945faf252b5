/*
 * Moves items from upstream to downstream through a queue. On subscription it negotiates fusion
 * with upstream. A synchronous source supplies every item through its own queue, and an
 * asynchronous one through its queue with prefetch-sized requests. Any other source gets a new
 * queue of prefetch capacity. drainSync, drainAsync and drainCancelled are three drain loops
 * sharing the inherited counter, requested, consumed, done, cancelled and error. Each loop repeats
 * until its missed count drops to zero.
 */
package app.reactive;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class ObserveOnFusedSubscriber extends FlowableQueueSubscriberBase {

    public final uh.b_2 downstream;

    public ObserveOnFusedSubscriber(
            uh.b_2 actual, rf.s worker, boolean delayError, int prefetch) {
        super(worker, delayError, prefetch);
        this.downstream = actual;
    }

    
    @Override
    public final void f(uh.c_2 s) {
        if (SubscriptionHelper.d(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof yf.e_2) {
                yf.d_2 f = (yf.e_2) s;

                // ask for any fusion mode, marked as crossing a thread boundary
                int m = f.i(7);

                // synchronous fusion
                if (m == 1) {
                    // done is set at once and no demand is sent upstream; a null item from the
                    // queue then marks the source's end.
                    sourceMode = m;
                    queue = f;
                    done = true;

                    downstream.f(this);

                    return;
                }
                // asynchronous fusion
                if (m == 2) {
                    sourceMode = m;
                    queue = f;

                    downstream.f(this);

                    s.e(prefetch);

                    return;
                }
            }

            // Without fusion, items are buffered in a queue of prefetch capacity, matching the
            // prefetch requested right after.
            queue = new gg.a_2(prefetch);

            downstream.f(this);

            s.e(prefetch);
        }
    }

    /**
     * Used when downstream polls directly. Each item taken from a non-synchronous source counts
     * toward limit, and when the count reaches it, that many items are requested upstream and the
     * count resets. For example, with limit 4 the fourth poll requests 4 more.
     */
    @Override
    public final Object h() {
        Object v = queue.h();
        if (v != null && sourceMode != 1) {
            long p = consumed + 1;
            if (p == limit) {
                consumed = 0;
                upstream.e(p);
            } else {
                consumed = p;
            }
        }
        return v;
    }

    @Override
    public final void drainSync() {
        int missed = 1;

        final uh.b_2 a = downstream;
        final yf.h_2 q = queue;

        long e = consumed;

        for (;;) {

            long r = requested.get();

            // In synchronous mode the queue holds everything, so a null item means the source has
            // ended, and completion is sent even while demand remains.
            while (e != r) {
                Object v;

                try {
                    v = q.h();
                } catch (Throwable ex) {
                    a9.d_2.u0(ex);
                    cancelled = true;
                    upstream.cancel();
                    a.onError(ex);
                    worker.d();
                    return;
                }

                if (cancelled) {
                    return;
                }

                if (v == null) {
                    cancelled = true;
                    a.a();
                    worker.d();
                    return;
                }

                a.c(v);

                e++;
            }

            if (cancelled) {
                return;
            }

            // Demand is used up; if the queue is also empty, complete now rather than wait for a
            // request that would find nothing.
            if (q.isEmpty()) {
                cancelled = true;
                a.a();
                worker.d();
                return;
            }

            // If new signals arrived during the pass (the counter differs from missed), loop again
            // with the new count without saving. Otherwise save progress in consumed and subtract.
            int w = get();
            if (missed == w) {
                consumed = e;
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            } else {
                missed = w;
            }
        }
    }

    @Override
    public final void drainAsync() {
        int missed = 1;

        final uh.b_2 a = downstream;
        final yf.h_2 q = queue;

        long e = consumed;

        for (;;) {

            long r = requested.get();

            while (e != r) {
                boolean d = done;

                Object v;

                try {
                    v = q.h();
                } catch (Throwable ex) {
                    a9.d_2.u0(ex);
                    cancelled = true;
                    upstream.cancel();
                    q.clear();
                    a.onError(ex);
                    worker.d();
                    return;
                }

                boolean empty = v == null;

                if (checkTerminated(d, empty, a)) {
                    return;
                }

                if (empty) {
                    break;
                }

                a.c(v);

                e++;
                // Replenishes in batches. With limit 4 and r of 10, after the fourth item
                // requested drops to 6, upstream is asked for 4 more and e restarts at 0.
                // Unbounded demand is left unchanged.
                if (e == limit) {
                    if (r != Long.MAX_VALUE) {
                        r = requested.addAndGet(-e);
                    }
                    upstream.e(e);
                    e = 0L;
                }
            }

            // Catches a finished, empty stream when demand ran out on the last item.
            if (e == r && checkTerminated(done, q.isEmpty(), a)) {
                return;
            }

            int w = get();
            if (missed == w) {
                consumed = e;
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            } else {
                missed = w;
            }
        }
    }

    @Override
    public final void drainCancelled() {
        int missed = 1;

        for (;;) {

            if (cancelled) {
                return;
            }

            boolean d = done;

            // Passes null to downstream.c as a signal rather than an item. Because done was read
            // before this call, items queued before termination are signalled before the terminal
            // event, which then delivers the stored error or completion and calls worker.d().
            downstream.c(null);

            if (d) {
                cancelled = true;
                Throwable ex = error;
                if (ex != null) {
                    downstream.onError(ex);
                } else {
                    downstream.a();
                }

                worker.d();
                return;
            }

            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }
}
