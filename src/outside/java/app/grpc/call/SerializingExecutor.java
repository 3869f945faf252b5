/*
 * Executor that is itself a ConcurrentLinkedQueue. execute enqueues a task and unparks the thread
 * recorded in runner, drainQueue parks until a task arrives and then empties the queue, and
 * shutdown sets runner to SHUTDOWN_MARKER and runs any leftovers on the caller. After shutdown,
 * execute withdraws its task and throws RejectedExecutionException only when
 * ClientCalls.rejectRunnableOnExecutor is set.
 */
package app.grpc.call;

import io.grpc.stub.ClientCalls;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.LockSupport;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Queues submitted tasks and runs them on the thread that calls {@link #drainQueue()}.
 */
public final class SerializingExecutor extends ConcurrentLinkedQueue implements Executor {
    public static final Logger LOGGER;
    public static final Object SHUTDOWN_MARKER;
    // The thread parked in drainQueue, SHUTDOWN_MARKER after shutdown, otherwise null.
    public volatile Object runner;

    static {
        String name = SerializingExecutor.class.getName();
        LOGGER = Logger.getLogger(name);
        SHUTDOWN_MARKER = new Object();
    }

    /**
     * Waits until at least one task is queued, then runs queued tasks until the queue is empty.
     * An interrupt is rethrown as {@link InterruptedException}.
     */
    public final void drainQueue() {
        try {
            // Thread.interrupted clears the flag, so an interrupted caller gets
            // InterruptedException before any task runs.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            Runnable runnable = (Runnable) poll();
            if (runnable == null) {
                // runner is set before polling again. A task added before this write is caught by
                // the poll, and one added after it finds this thread to unpark, so no wakeup is
                // lost.
                this.runner = Thread.currentThread();
                try {
                    while (true) {
                        runnable = (Runnable) poll();
                        if (runnable != null) {
                            break;
                        }
                        // park can return without an unpark, so the loop polls again rather than
                        // assuming a task is present.
                        LockSupport.park(this);
                        if (Thread.interrupted()) {
                            throw new InterruptedException();
                        }
                    }
                } finally {
                    this.runner = null;
                }
            }
            // A throwing task is logged and the rest still run; the method returns once the queue
            // is empty instead of waiting again.
            do {
                try {
                    runnable.run();
                } catch (Throwable th) {
                    LOGGER.log(Level.WARNING, "Runnable threw exception", th);
                }
                runnable = (Runnable) poll();
            } while (runnable != null);
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        add(runnable);
        Object waiter = this.runner;
        if (waiter != SHUTDOWN_MARKER) {
            // runner is null when no thread is parked, and LockSupport.unpark(null) does nothing.
            LockSupport.unpark((Thread) waiter);
        } else if (remove(runnable) && ClientCalls.rejectRunnableOnExecutor) {
            throw new RejectedExecutionException();
        }
    }

    public final void shutdown() {
        this.runner = SHUTDOWN_MARKER;
        while (true) {
            Runnable runnable = (Runnable) poll();
            if (runnable == null) {
                return;
            }
            try {
                runnable.run();
            } catch (Throwable th) {
                Logger logger = LOGGER;
                Level level = Level.WARNING;
                logger.log(level, "Runnable threw exception", th);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the checked exception leaves
        // drainQueue without a throws clause.
        throw (T) thrown;
    }
}
