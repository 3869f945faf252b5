/*
 * Watches a layout's window attach state and acts according to kind. Kind 0 acts on attach: it
 * removes itself and pulls the activity's splash view under the system bars. Any other kind acts
 * on detach: it removes itself and restarts the timer fragment's background music. Because each
 * branch unregisters the listener from the stored layout, each acts at most once.
 */
package app.startup3

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.TaskTimerFragment

class WindowAttachListener(
    val kind: Int,
    layout: RelativeLayout,
    val owner: Any?
) : View.OnAttachStateChangeListener {

    val view: View = layout

    override fun onViewAttachedToWindow(v: View) {
        when (kind) {
            0 -> {
                view.removeOnAttachStateChangeListener(this)
                val activity = owner as MainActivity
                val splashView = activity.binding.layoutSplashView
                // Stretch the splash view over the system bars.
                val marginLayoutParams = splashView.layoutParams as ViewGroup.MarginLayoutParams
                // Each margin is the negated inset, so a 48 px bottom inset gives bottomMargin
                // -48. Root window insets are only available once the view is attached, which is
                // why this runs here.
                marginLayoutParams.bottomMargin = -activity.binding.root.rootWindowInsets.systemWindowInsetBottom
                marginLayoutParams.topMargin = -activity.binding.root.rootWindowInsets.systemWindowInsetTop
                splashView.layoutParams = marginLayoutParams
            }
            else -> {}
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (kind) {
            0 -> {}
            else -> {
                view.removeOnAttachStateChangeListener(this)
                (owner as TaskTimerFragment).restartBackgroundMusic()
            }
        }
    }
}
