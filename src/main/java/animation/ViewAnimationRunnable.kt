package animation

import android.view.View

/**
 * A view's posted entrance animation (kind 1: it slides up from below its own height into place
 * over [duration] ms), run once the view has been laid out.
 */
class ViewAnimationRunnable(val view: View, val kind: Int, val duration: Long) : Runnable {
    override fun run() {
        if (kind != 1) return
        view.translationY = view.height.toFloat()
        view.animate().translationY(0f).setDuration(duration)
    }
}
