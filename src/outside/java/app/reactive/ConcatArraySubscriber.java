/*
 * Subscribes to an array of publishers one after another and forwards each one's items to a single
 * downstream. The method a runs when the current source finishes and subscribes to the next one,
 * saving the position in index. wip turns nested calls into extra loop turns, so a source that
 * finishes while being subscribed does not recurse into a. produced counts items from the current
 * source and is handed to h before the next source starts.
 */
package app.reactive;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConcatArraySubscriber extends jg.e_2
        implements rf.g_2   {

    public final uh.b_2 downstream;

    public final uh.a_2[] sources;

    public final boolean delayErrors;

    public final AtomicInteger wip;

    public ArrayList errors;

    public int index;

    public long produced;

    public ConcatArraySubscriber(uh.a_2[] sources, uh.b_2 actual) {
        this.downstream = actual;
        this.sources = sources;
        // delayErrors is false, so onError passes each error straight downstream and a is not
        // called again for the remaining sources.
        this.delayErrors = false;
        this.wip = new AtomicInteger();
    }

    @Override
    public final void c(Object t) {
        produced++;
        downstream.c(t);
    }

    @Override
    public final void onError(Throwable t) {
        if (delayErrors) {
            ArrayList list = errors;
            if (list == null) {
                list = new ArrayList(sources.length - index + 1);
                errors = list;
            }
            list.add(t);
            a();
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public final void a() {
        // Only the call that moves wip from zero runs the loop. A call made from inside p.a(this)
        // only increments wip; the outer loop then gets a non-zero result from the decrement and
        // subscribes to the next source.
        if (wip.getAndIncrement() == 0) {
            uh.a_2[] a = sources;
            int n = a.length;
            int i = index;
            for (;;) {
                // Reached once every source has been subscribed and has finished. If index already
                // equals sources.length, as with an empty array, the first call ends the stream at
                // once.
                if (i == n) {
                    ArrayList<Throwable> list = errors;
                    if (list != null) {
                        if (list.size() == 1) {
                            downstream.onError(list.get(0));
                        } else {
                            downstream.onError(new CompositeException(list));
                        }
                    } else {
                        downstream.a();
                    }
                    return;
                }

                uh.a_2 p = a[i];

                // With delayErrors false, a null entry fails the whole stream with a
                // NullPointerException instead of being skipped.
                if (p == null) {
                    NullPointerException npe = new NullPointerException("A Publisher entry is null");
                    if (delayErrors) {
                        ArrayList<Throwable> list = errors;
                        if (list == null) {
                            list = new ArrayList<Throwable>(n - i + 1);
                            errors = list;
                        }
                        list.add(npe);
                        i++;
                    } else {
                        downstream.onError(npe);
                        return;
                    }
                } else {

                    // Resetting produced before subscribing keeps each source's count separate.
                    long r = produced;
                    if (r != 0L) {
                        produced = 0L;
                        h(r);
                    }

                    p.a(this);

                    i++;

                    // index is stored before the decrement, so a later call to a resumes at the
                    // next unsubscribed source.
                    index = i;

                    if (wip.decrementAndGet() == 0) {
                        return;
                    }
                }
            }
        }
    }

}
