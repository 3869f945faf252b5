/*
 * Applies the form's chosen color, resolved through the host activity, and the inner icon size to
 * an icon drawable on the new-task screen. Mode 0 and every other mode set the same color and
 * size, so the mode value does not change the result.
 */
package app.ui.handlers

import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.fragment.NewTaskFragment
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.size
import app.calc.Task2

class NewTaskIconStyler(
    private val formData: Task2,
    private val fragment: NewTaskFragment,
    private val mode: Int
) : (Any?) -> Unit {
    /**
     * p1 is the drawable to style; nothing is returned, and the changes are made in place on the
     * drawable.
     */
    override fun invoke(p1: Any?) {
        with(fragment) {
            when (mode) {
                0 -> {
                    // p1 must be an IconicsDrawable, and requireActivity throws if the fragment is
                    // detached.
                    p1 as IconicsDrawable
                    p1.apply {
                        colorInt = formData.color.color(fragment.requireActivity())
                        size = IconicsSize.res(R.dimen.activity_new_habit_color_and_icon_inner_image_size)
                    }
                }
                else -> {
                    p1 as IconicsDrawable
                    p1.apply {
                        colorInt = formData.color.color(fragment.requireActivity())
                        size = IconicsSize.res(R.dimen.activity_new_habit_color_and_icon_inner_image_size)
                    }
                }
            }
        }
    }
}
