/*
 * A callback for WheelOfLifeSurveyFragment whose behavior is fixed by mode. Modes 0 to 2 advance
 * the survey stage. Mode 3 advances only on an area stage, after saving the current value under
 * that stage. Mode 5 shows the done animation, plays it and fades it in. The end of that fade runs
 * mode 4, which posts WheelOfLifeSurveyRunnable mode 1 after 1.5 seconds.
 */
package app.ui.handlers

import android.animation.Animator
import android.view.View
import android.animation.ObjectAnimator
import androidx.core.animation.doOnEnd
import com.garvonex.daldavex.view.fragment.WheelOfLifeSurveyFragment

// FILE: WheelOfLifeSurveyListener.kt
// Modes 0-3 handle view clicks, modes 4 and 5 handle the end of an animation
class WheelOfLifeSurveyListener(private val mode: Int, private val fragment: WheelOfLifeSurveyFragment) : (Any?) -> Unit {
    override operator fun invoke(value: Any?): Unit {
        // Any mode above 4 takes the last branch. The fade lasts 800 ms, so the runnable fires
        // about 2.3 s after the fade starts. A value of the wrong type for the mode throws
        // ClassCastException.
        if (mode == 0) { (value as View).let { WheelOfLifeSurveyFragment.updateStage(fragment) } } else if (mode == 1) { (value as View).let { WheelOfLifeSurveyFragment.updateStage(fragment) } } else if (mode == 2) { (value as View).let { WheelOfLifeSurveyFragment.updateStage(fragment) } } else if (mode == 3) { (value as View).let { if (fragment.currentStage.isAreaStage()) { fragment.stageValues.put(fragment.currentStage, fragment.currentValue); WheelOfLifeSurveyFragment.updateStage(fragment) } } } else if (mode == 4) { (value as Animator).let { fragment.binding.root.postDelayed(WheelOfLifeSurveyRunnable(1, fragment), 1500) } } else { (value as Animator).let { fragment.binding.lottieViewDone.visibility = View.VISIBLE; fragment.binding.lottieViewDone.playAnimation(); ObjectAnimator.ofFloat(fragment.binding.lottieViewDone, View.ALPHA, 0f, 1f).apply { duration = 800L; doOnEnd(WheelOfLifeSurveyListener(4, fragment)) }.start() } }
        return Unit
    }
}
