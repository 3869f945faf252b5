/*
 * Wraps an integer value and a kind code into a function object. Kind 1 stores value in an
 * analytics builder's bundle, kinds 2 to 8, 14 and 15 style a HabitIconView through applyStyle,
 * and any other kind sets a Task2's daily repetition count. applyStyle branches on the same kind
 * and always sets colour from value before size or shape.
 */
package app.resource

import app.calc.Task2
import app.icon.HabitIconView
import app.ui.resources.AppUtils
import app.util.AppLogger
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.CustomParam

// `kind` selects which action is applied to the input. Kinds 9 to 13 (the timer's icons) are in
// src/main/java/app/resource/StyleApplier.kt
class StyleApplier(private val value: Int, private val kind: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any {
        // Any kind not listed here, such as 0 or 16, is treated as a Task2 write.
        when (kind) {
            // The Int is widened, so value 42 is stored as 42L.
            1 -> (input as ParametersBuilder).bundle.putLong(CustomParam.PROMO_CODE_ID.parameterName, value.toLong())
            2 -> applyStyle(input as HabitIconView)
            3 -> applyStyle(input as HabitIconView)
            4 -> applyStyle(input as HabitIconView)
            5 -> applyStyle(input as HabitIconView)
            6 -> applyStyle(input as HabitIconView)
            7 -> applyStyle(input as HabitIconView)
            8 -> applyStyle(input as HabitIconView)
            14 -> applyStyle(input as HabitIconView)
            15 -> applyStyle(input as HabitIconView)
            else -> (input as Task2).repetitionCountInDay = value
        }
        return Unit
    }

    private fun applyStyle(i: HabitIconView) {
        when (kind) {
            // Kind 2 is the only branch that sets shape before size.
            2 -> {
                AppUtils.setColor(i, value)
                AppLogger.setShape(i, 2)
                AppLogger.setSizeRes(i, R.dimen.activity_new_habit_color_and_icon_inner_image_size)
            }
            3 -> {
                AppUtils.setColor(i, value)
                AppLogger.setSizeRes(i, R.dimen.activity_new_habit_color_and_icon_inner_image_size)
            }
            4 -> {
                AppUtils.setColor(i, value)
                AppLogger.setSizeRes(i, R.dimen.activity_new_habit_color_and_icon_inner_image_size)
            }
            5 -> {
                AppUtils.setColor(i, value)
                AppLogger.setSizeRes(i, R.dimen.activity_new_habit_color_and_icon_inner_image_size)
            }
            6 -> {
                // Among kinds 3 to 8, only kind 6 uses setSizeDp with 28 instead of the shared
                // dimension resource.
                AppUtils.setColor(i, value)
                AppLogger.setSizeDp(i,28)
            }
            7 -> {
                AppUtils.setColor(i, value)
                AppLogger.setSizeRes(i, R.dimen.activity_new_habit_color_and_icon_inner_image_size)
            }
            8 -> {
                AppUtils.setColor(i, value)
                AppLogger.setSizeRes(i, R.dimen.activity_new_habit_color_and_icon_inner_image_size)
            }
            // Kind 15 reaches the else branch, which runs the same three steps as kind 14.
            14 -> {
                AppUtils.setColor(i, value)
                AppLogger.setSizeDp(i,26)
                AppLogger.setShape(i,3);
            }
            else -> {
                AppUtils.setColor(i, value)
                AppLogger.setSizeDp(i,26)
                AppLogger.setShape(i,3);
            }
        }
    }
}
