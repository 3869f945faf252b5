package app.worker

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs the worker's work and hands the result, or the
 * failure, to the worker's future.
 */
internal fun workerDoWorkContinuation(worker: CoroutineWorker): suspend CoroutineScope.() -> Unit = {
    try {
        // Any Throwable, cancellation included, completes the future through j instead of
        // escaping.
        val result = worker.h()
        worker.z.i(result)
    } catch (e: Throwable) {
        worker.z.j(e)
    }
}
