/*
 * Applies each animated value to a target chosen by mode: 0 sets Lottie progress, 1 passes a Float
 * to u_2.p, 2 sets a view's height in pixels, and any other mode sets a ColorTarget's paint color.
 */
package app.ui.anim

import android.animation.ValueAnimator
import android.view.View
import app.ui.widget.ColorTarget
import com.airbnb.lottie.LottieAnimationView
import s2.u_2

class AnimatorValueListener(
    private val target: Any,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                val view = target as LottieAnimationView
                val v = animator.animatedValue as Float
                view.setProgress(v)
            }
            1 -> {
                val drawable = target as u_2
                val v = animator.animatedValue as Float
                drawable.p(v)
            }
            2 -> {
                val view = target as View
                val h = animator.animatedValue as Int
                val lp = view.layoutParams
                lp.height = h
                // Assigning the params back, rather than only changing their height, makes the
                // view request a new layout so the new height takes effect.
                view.layoutParams = lp
            }
            else -> {
                val colorTarget = target as ColorTarget
                val c = animator.animatedValue as Int
                colorTarget.paint.setColor(c)
            }
        }
    }
}
