package app.ui.handlers

import android.animation.Animator
import android.view.View
import app.coroutine.core.ViewUtils
import com.garvonex.daldavex.view.fragment.WheelOfLifeSurveyFragment

// FILE: WheelOfLifeSurveyListener.kt
// Modes 0-3 handle view clicks, modes 4 and 5 handle the end of an animation
class WheelOfLifeSurveyListener(private val mode: Int, private val fragment: WheelOfLifeSurveyFragment) : (Any?) -> Unit {
    override operator fun invoke(value: Any?): Unit {
        // Modes 0-2 always advance. Mode 3 stores the value and advances only for a valid stage.
        // Mode 5 shows the done view and animates it for 800 ms. Mode 4 then posts runnable 1
        // after 1500 ms.
        if (mode == 0) { (value as View).let { fragment.updateStage() } } else if (mode == 1) { (value as View).let { fragment.updateStage() } } else if (mode == 2) { (value as View).let { fragment.updateStage() } } else if (mode == 3) { (value as View).let { if (fragment.currentStage.isValid()) { fragment.stageValues.put(fragment.currentStage, fragment.currentValue); fragment.updateStage() } } } else if (mode == 4) { (value as Animator).let { fragment.binding.contentView.postDelayed(WheelOfLifeSurveyRunnable(1, fragment), 1500) } } else { (value as Animator).let { fragment.binding.lottieViewDone.visibility = View.VISIBLE; fragment.binding.lottieViewDone.g(); ViewUtils.animate(fragment.binding.lottieViewDone, 800L, onAnimationEnd = WheelOfLifeSurveyListener(4, fragment)) } }
        return Unit
    }
}
