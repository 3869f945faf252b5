/*
 * Cancellation callback that ignores its cause: kind 0 cancels a CancellationTokenSource, and any
 * other kind invokes the CancelAction held as target.
 */
package cancellation

import qh.CancelAction
import com.google.android.gms.tasks.CancellationTokenSource

class CancelHandler(val target: Any, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> (target as CancellationTokenSource).cancel()
            else -> (target as CancelAction).invoke()
        }
    }
}
