/*
 * Tints a dialog entry icon with the activity's theme colour for the delete popup icon, and sizes
 * it to a square from a dimension resource.
 */
package app.backup

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garvonex.daldavex.R
import com.mikepenz.iconics.IconicsDrawable
import app.ui.resources.AppUtils

class DialogEntryStyler(activity: FragmentActivity, private val variant: Int) {
    /**
     * Set once in init from the FragmentActivity, so the Activity casts below always succeed.
     */
    private val context: Context
    fun styleEntry(icon: IconicsDrawable) {
        when (variant) {
            0 -> {
                icon.setTint(AppUtils.getActivityThemeColor(context as Activity, R.attr.popup_icon_delete))
                // The bounds form a square anchored at 0,0; the dimension is read as a float and
                // truncated by toInt, so 24.7 becomes 24.
                icon.setBounds(0, 0, AppUtils.getDimension2(R.dimen.task_stats_more_action_dialog_entry_icon_size).toInt(), AppUtils.getDimension2(R.dimen.task_stats_more_action_dialog_entry_icon_size).toInt())
            }
            else -> {
                icon.setTint(AppUtils.getActivityThemeColor(context as Activity, R.attr.popup_icon_delete))
                icon.setBounds(0, 0, AppUtils.getDimension2(R.dimen.task_stats_more_action_dialog_entry_icon_size).toInt(), AppUtils.getDimension2(R.dimen.task_stats_more_action_dialog_entry_icon_size).toInt())
            }
        }
    }

    init {
        context = activity
    }
}
