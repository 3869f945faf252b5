/*
 * Runs the suspending block, and only once it returns calls finish on the broadcast's pending
 * result, so the broadcast stays pending meanwhile.
 */
package app.ui.anim

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope

class ReceiverJob(
    private val block: suspend () -> Unit,
    private val pendingResult: BroadcastReceiver.PendingResult,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block.invoke()
        pendingResult.finish()
    }
}
