/*
 * Maps the animator's current value onto the range from startValue to endValue on each update, and
 * writes the result as the progress of a Lottie target.
 */
package app.ui.anim

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class AnimationProgressListener(
    private val startValue: Float,
    private val endValue: Float,
    private val target: Drawable.Callback,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Mode 0 needs a LottieAnimationView target; any other mode needs LottieDrawable.
        when (mode) {
            0 -> {
                val view = target as LottieAnimationView
                val anim = animator.animatedValue as Float
                // For example, with start 0.2, end 0.8 and an animated value of 0.5, the progress
                // is 0.6 * 0.5 + 0.2 = 0.5. The animated value must be a Float, or the cast fails.
                view.setProgress((endValue - startValue) * anim + startValue)
            }
            else -> {
                val drawable = target as LottieDrawable
                val anim = animator.animatedValue as Float
                drawable.setProgress((endValue - startValue) * anim + startValue)
            }
        }
    }
}
