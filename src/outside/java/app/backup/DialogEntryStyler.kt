package app.backup

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.garvonex.daldavex.R
import app.icon.HabitIconView
import logging.AppLogger
import app.ui.resources.AppUtils

class DialogEntryStyler(activity: FragmentActivity, private val variant: Int) {
    private val context: Context
    fun styleEntry(icon: HabitIconView) {
        when (variant) {
            0 -> {
                // This cast holds because context is always the activity given to the constructor.
                AppUtils.setColor(icon, AppUtils.getActivityThemeColor(context as Activity, R.attr.popup_icon_delete))
                AppLogger.setIconSize(icon, R.dimen.task_stats_more_action_dialog_entry_icon_size)
            }
            else -> {
                AppUtils.setColor(icon, AppUtils.getActivityThemeColor(context as Activity, R.attr.popup_icon_delete))
                AppLogger.setIconSize(icon, R.dimen.task_stats_more_action_dialog_entry_icon_size)
            }
        }
    }

    /**
     * Set in init, so context exists before styleEntry can run.
     */
    init {
        context = activity
    }
}
