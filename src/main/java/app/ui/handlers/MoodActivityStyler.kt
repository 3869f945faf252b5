/*
 * Styles a HabitIconView for one mood activity by tinting it with the activity's color and setting
 * its size to 16 dp; the index selects a branch.
 */
package app.ui.handlers

import androidx.fragment.app.FragmentActivity
import app.icon.HabitIconView
import app.ui.resources.AppUtils
import app.logging.AppLogger
import com.garvonex.daldavex.model.data.MoodActivity

internal class MoodActivityStyler(
    private val moodActivity: MoodActivity,
    private val activity: FragmentActivity,
    private val index: Int
) : Function1<HabitIconView, Unit> {

    override operator fun invoke(p1: HabitIconView) {
        when (index) {
            0 -> {
                // The color comes from moodActivity.color with the held activity, resolved again
                // each time an icon is styled.
                AppUtils.setColor(p1, moodActivity.color(activity))
                AppLogger.setSizeDp(p1, 16)
            }

            else -> {
                AppUtils.setColor(p1, moodActivity.color(activity))
                AppLogger.setSizeDp(p1, 16)
            }
        }
    }
}
