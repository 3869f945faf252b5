package app.backup

import android.view.View
import app.coroutine.core.removeFromParent

/** Ends a celebration once its time is up: the overlay leaves the screen, then [onFinished] runs. */
class CelebrationEndAction(private val overlay: View, private val onFinished: (() -> Unit)?) : Runnable {
    override fun run() {
        overlay.removeFromParent()
        onFinished?.invoke()
    }
}
