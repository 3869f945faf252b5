/*
 * Buffers items from an upstream that is sent Long.MAX_VALUE demand, and hands them downstream
 * only as fast as downstream's own demand allows. Items go into a bounded or unbounded queue
 * chosen at construction. When the queue refuses an item, upstream is cancelled, onOverflow runs
 * and a MissingBackpressureException ends the stream. Each signal either calls drain, which is
 * serialized by the inherited atomic counter, or, once downstream has fused with this stage,
 * forwards a signal so downstream polls the queue itself through h. The queue, requested and the
 * volatile done and cancelled flags are shared between threads.
 */
package app.reactive;

import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicLong;

public final class BackpressureBufferSubscriber extends jg.a_2 implements rf.g_2 {

    public final yf.g_2 queue;
    public final uh.b_2 downstream;
    public final boolean delayError;
    public uh.c_2 upstream;

    public volatile boolean cancelled;

    public volatile boolean done;
    public Throwable error;

    public final AtomicLong requested = new AtomicLong();

    public boolean outputFused;

    public final vf.a_2 onOverflow;

    public BackpressureBufferSubscriber(uh.b_2 actual, int bufferSize, boolean unbounded,
                                 boolean delayError, vf.a_2 onOverflow) {
        this.downstream = actual;
        this.onOverflow = onOverflow;
        this.delayError = delayError;
        // unbounded picks gg.b_2 and otherwise gg.a_2, both sized from bufferSize.
        this.queue = unbounded ? new gg.b_2(bufferSize) : new gg.a_2(bufferSize);
    }

    @Override
    public final void f(uh.c_2 s) {
        if (SubscriptionHelper.d(this.upstream, s)) {
            this.upstream = s;
            downstream.f(this);
            // Long.MAX_VALUE is sent upstream only after downstream has received this object, so
            // downstream is set up before items can arrive.
            s.e(Long.MAX_VALUE);
        }
    }

    @Override
    public final void c(Object t) {
        if (!queue.offer(t)) {
            upstream.cancel();
            Throwable mbe = new MissingBackpressureException("Buffer is full");
            // If onOverflow throws, the throwable is passed to a9.d_2.u0 and attached as the
            // cause, and the stream still ends with the buffer-full error.
            try {
                onOverflow.run();
            } catch (Throwable ex) {
                a9.d_2.u0(ex);
                mbe.initCause(ex);
            }
            onError(mbe);
            return;
        }
        // In fused mode the item stays queued and c(null) only tells downstream to poll. Otherwise
        // drain delivers it against demand.
        if (outputFused) {
            downstream.c(null);
        } else {
            drain();
        }
    }

    @Override
    public final void onError(Throwable t) {
        error = t;
        done = true;
        if (outputFused) {
            downstream.onError(t);
        } else {
            drain();
        }
    }

    @Override
    public final void a() {
        done = true;
        if (outputFused) {
            downstream.a();
        } else {
            drain();
        }
    }

    @Override
    public final void e(long n) {
        // Ignored when fused, since downstream then pulls from the queue directly and requested is
        // not read.
        if (!outputFused && SubscriptionHelper.c(n)) {
            c7.k_2.p(requested, n);
            drain();
        }
    }

    @Override
    public final void cancel() {
        if (!cancelled) {
            cancelled = true;
            upstream.cancel();

            if (!outputFused) {
                // Clears the queue only if no drain is running. A running drain sees cancelled in
                // checkTerminated and clears the queue there instead, so it is not cleared while
                // being polled.
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }
    }

    /**
     * Only the call that moves the counter from zero runs the loop; later calls just increment it.
     * Each pass subtracts the count it saw. If two signals arrive during a pass, the counter
     * reaches 3, the pass subtracts 1 and finds 2, loops once more, then subtracts 2 and exits.
     */
    public final void drain() {
        if (getAndIncrement() != 0) {
            return;
        }

        int missed = 1;

        yf.h_2 q = queue;
        uh.b_2 a = downstream;

        for (;;) {

            if (checkTerminated(done, q.isEmpty(), a)) {
                return;
            }

            long r = requested.get();

            long e;

            // Emits at most r items per pass; r equal to Long.MAX_VALUE means unbounded demand.
            for (e = 0L; e != r; e++) {

                boolean d = done;

                Object v = q.h();

                boolean empty = v == null;

                if (checkTerminated(d, empty, a)) {
                    return;
                }

                if (empty) {
                    break;
                }

                a.c(v);
            }

            // When demand is used up exactly, this catches a finished, empty stream, so completion
            // is not held back until more demand arrives.
            if (e == r && checkTerminated(done, q.isEmpty(), a)) {
                return;
            }

            // Unbounded demand is never reduced; otherwise the number of items emitted is taken
            // off requested.
            if (e != 0L && r != Long.MAX_VALUE) {
                requested.addAndGet(-e);
            }

            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    /**
     * With delayError, the error or completion is sent only once the queue is empty, so buffered
     * items go first. Without it, an error drops the buffer and is sent at once, while completion
     * still waits for the queue to empty.
     */
    public final boolean checkTerminated(boolean d, boolean empty, uh.b_2 a) {
        if (cancelled) {
            queue.clear();
            return true;
        }
        if (d) {
            if (delayError) {
                if (empty) {
                    Throwable e = error;
                    if (e != null) {
                        a.onError(e);
                    } else {
                        a.a();
                    }
                    return true;
                }
            } else {
                Throwable e = error;
                if (e != null) {
                    queue.clear();
                    a.onError(e);
                    return true;
                } else
                if (empty) {
                    a.a();
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final int i(int mode) {
        // only asynchronous fusion is offered
        if ((mode & 2) != 0) {
            // From here on c, onError and a forward signals straight to downstream, and drain is
            // no longer called from them.
            outputFused = true;
            return 2;
        }
        return 0;
    }

    @Override
    public final Object h() {
        return queue.h();
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final void clear() {
        queue.clear();
    }
}
