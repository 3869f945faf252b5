package app.worker

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

// Coroutine body that completes the holder's future with the worker's result
internal fun workerSyncContinuation(holder: FutureHolder, worker: CoroutineWorker): suspend CoroutineScope.() -> Unit = {
    holder.future.i(worker.awaitResult())
}

// The worker provides no implementation for this result
private suspend fun CoroutineWorker.awaitResult(): Any = throw IllegalStateException("Not implemented")
