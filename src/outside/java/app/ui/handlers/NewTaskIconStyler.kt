package app.ui.handlers

import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.fragment.NewTaskFragment
import app.icon.HabitIconView
import app.calc.Task2
import icons.IconStyler
import logging.AppLogger

/**
 * Both mode branches apply the same color and size, so the result does not depend on mode.
 */
class NewTaskIconStyler(
    private val formData: Task2,
    private val fragment: NewTaskFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        with(fragment) {
            when (mode) {
                0 -> {
                    // p1 must be a HabitIconView, and requireActivity throws if the fragment is
                    // detached.
                    p1 as HabitIconView
                    p1.apply {
                        IconStyler.setColor(this, formData.color.color(fragment.requireActivity()))
                        AppLogger.setSize(this, R.dimen.activity_new_habit_color_and_icon_inner_image_size)
                    }
                }
                else -> {
                    p1 as HabitIconView
                    p1.apply {
                        IconStyler.setColor(this, formData.color.color(fragment.requireActivity()))
                        AppLogger.setSize(this, R.dimen.activity_new_habit_color_and_icon_inner_image_size)
                    }
                }
            }
        }
    }
}
