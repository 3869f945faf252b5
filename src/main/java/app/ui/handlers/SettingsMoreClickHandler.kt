/*
 * Drives the three completed-task display switches on the settings screen, plus back navigation
 * and icon styling. Actions 0, 2 and 5 forward a row click to their switch with performClick.
 * Actions 1, 3 and 6 write the matching CompletedTasksShowType to Preferences and animate the
 * switches, and action 4 navigates up. Preferences holds the one shared selection that each
 * selecting action reads before it changes it.
 */
package app.ui.handlers

import android.view.View
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizeRes
import androidx.navigation.fragment.NavHostFragment
import app.ui.resources.AppUtils
import app.coroutine.core.ViewUtils
import com.garvonex.daldavex.R
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.CompletedTasksShowType
import com.garvonex.daldavex.view.fragment.SettingsMoreFragment

/**
 * Handles click events and the icon setup for the Settings More screen.
 * [action] selects which of them this instance performs.
 */
class SettingsMoreClickHandler(
    private val fragment: SettingsMoreFragment,
    private val action: Int
) : (Any?) -> Unit {

    /**
     * Actions 0..6 expect a View and any other action expects an IconicsDrawable; an argument of the
     * wrong type throws ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (action) {
            in 0..6 -> onClick(arg as View)
            else -> onIconViewCreated(arg as IconicsDrawable)
        }
    }

    fun onClick(v: View) {
        when (action) {
            0 ->
                fragment.binding.switchCompatCompletedTasksShowThemNormally.performClick()

            1 -> {
                // The type is read before it is overwritten, because it decides which previously
                // active switch gets animated off.
                val type = Preferences.completedTasksShowType
                // Choosing the type that is already stored does nothing, so no animation replays.
                // For example, with SEPARATE_SECTION stored, action 1 stores NORMAL, plays frames
                // 30..50 on the normal switch and 90..110 on the separate-section switch, and
                // leaves the hide switch alone.
                if (!type.shouldShowThemNormally()) {
                    Preferences.completedTasksShowType = CompletedTasksShowType.NORMAL
                    val duration = fragment.animationDuration
                    // Frames 30..50 switch the new choice on, frames 90..110 switch the previous one off.
                    ViewUtils.playAnimation(fragment.binding.switchCompatCompletedTasksShowThemNormally, duration, 30, 50)
                    // At most one of the other two switches animates off, picked by the old type;
                    // if neither check matches, only the new switch animates.
                    if (type.shouldShowThemInSeparateSection())
                        ViewUtils.playAnimation(fragment.binding.switchCompatCompletedTasksSeparateSection, duration, 90, 110)
                    else if (type.shouldHideThem())
                        ViewUtils.playAnimation(fragment.binding.switchCompatCompletedTasksHideThem, duration, 90, 110)
                }
            }

            2 ->
                fragment.binding.switchCompatCompletedTasksSeparateSection.performClick()

            3 -> {
                val type = Preferences.completedTasksShowType
                // This follows the same pattern as action 1, with SEPARATE_SECTION as the target,
                // and the old type picks which of the other two switches is turned off.
                if (!type.shouldShowThemInSeparateSection()) {
                    Preferences.completedTasksShowType = CompletedTasksShowType.SEPARATE_SECTION
                    val duration = fragment.animationDuration
                    ViewUtils.playAnimation(fragment.binding.switchCompatCompletedTasksSeparateSection, duration, 30, 50)
                    if (type.shouldShowThemNormally())
                        ViewUtils.playAnimation(fragment.binding.switchCompatCompletedTasksShowThemNormally, duration, 90, 110)
                    else if (type.shouldHideThem())
                        ViewUtils.playAnimation(fragment.binding.switchCompatCompletedTasksHideThem, duration, 90, 110)
                }
            }

            // Action 4 only navigates up and never reads or writes the stored type.
            4 ->
                NavHostFragment.findNavController(fragment).navigateUp()

            5 ->
                fragment.binding.switchCompatCompletedTasksHideThem.performClick()

            else -> {
                // Action 6, and any other value that reaches onClick directly, targets HIDE_THEM.
                val type = Preferences.completedTasksShowType
                if (!type.shouldHideThem()) {
                    Preferences.completedTasksShowType = CompletedTasksShowType.HIDE_THEM
                    val duration = fragment.animationDuration
                    ViewUtils.playAnimation(fragment.binding.switchCompatCompletedTasksHideThem, duration, 30, 50)
                    if (type.shouldShowThemInSeparateSection())
                        ViewUtils.playAnimation(fragment.binding.switchCompatCompletedTasksSeparateSection, duration, 90, 110)
                    else if (type.shouldShowThemNormally())
                        ViewUtils.playAnimation(fragment.binding.switchCompatCompletedTasksShowThemNormally, duration, 90, 110)
                }
            }
        }
    }

    /**
     * Applies the theme color and size to the given icon.
     */
    fun onIconViewCreated(iconView: IconicsDrawable) {
        // The color comes from a theme attribute of the hosting activity, so requireActivity
        // throws IllegalStateException if the fragment is not attached.
        iconView.colorInt =
            AppUtils.getActivityThemeColor(
                fragment.requireActivity(),
                R.attr.settings_extra_delight
            )
        // The size is set as a dimension resource id rather than as a pixel value.
        iconView.sizeRes = R.dimen.activity_new_habit_color_and_icon_inner_image_size
    }
}
