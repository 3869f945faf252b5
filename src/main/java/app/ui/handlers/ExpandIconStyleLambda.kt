/*
 * Styles an expand icon with the activity's colorPrimaryLight2 theme color and a square size taken
 * from a dimension resource.
 */
package app.ui.handlers

import androidx.fragment.app.FragmentActivity
import com.garvonex.daldavex.R
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.colorInt
import app.ui.resources.AppUtils

class ExpandIconStyleLambda(
    private val activity: FragmentActivity,
    private val kind: Int
) : (IconicsDrawable) -> Unit {
    override fun invoke(expandIcon: IconicsDrawable) {
        when (kind) {
            0 -> applyStyle(expandIcon)
            else -> applyStyle(expandIcon)
        }
    }

    private fun applyStyle(expandIcon: IconicsDrawable) {
        expandIcon.colorInt = AppUtils.getActivityThemeColor(
                activity,
                R.attr.colorPrimaryLight2
            )
        expandIcon.sizeXPx = AppUtils.getDimension2(R.dimen.new_mood_feelings_activities_expand_icon_size)
                .toInt()
        // The height copies the width, so the icon stays square. The width is the dimension
        // truncated by toInt, so 24.7 px becomes 24.
        expandIcon.sizeYPx = expandIcon.sizeXPx
    }
}
