package app.ui.handlers

import androidx.fragment.app.FragmentActivity
import com.garvonex.daldavex.R
import app.icon.HabitIconView
import app.ui.resources.AppUtils

class ExpandIconStyleLambda(
    private val activity: FragmentActivity,
    private val kind: Int
) : (HabitIconView) -> Unit {
    /**
     * Both kinds apply the same style.
     */
    override fun invoke(expandIcon: HabitIconView) {
        when (kind) {
            0 -> applyStyle(expandIcon)
            else -> applyStyle(expandIcon)
        }
    }

    private fun applyStyle(expandIcon: HabitIconView) {
        AppUtils.setColor(
            expandIcon,
            AppUtils.getActivityThemeColor(
                activity,
                R.attr.colorPrimaryLight2
            )
        )
        // The dimension is truncated to whole pixels by toInt().
        AppUtils.setSize(
            expandIcon,
            AppUtils.getDimension2(R.dimen.new_mood_feelings_activities_expand_icon_size)
                .toInt()
        )
    }
}
