/*
 * Callback for a RemindersView whose expected argument depends on the code. Code 0 expects a
 * clicked View: it clears the tag on the textViewAddTime found in that view's parent and then
 * notifies the RemindersView. Any other code expects a HabitIconView and applies a theme color,
 * style 3 and a size dimension to it.
 */
package app.menu

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.icon.HabitIconView
import app.logging.AppLogger
import app.ui.resources.AppUtils
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.custom.RemindersView

class RemindersClickListener(private val _this: RemindersView, private val type: Int) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        when (type) {
            0 -> {
                val clickedView = view as View
                AppLogger.log("Clicked!")
                // The cast throws if the clicked view has no parent or its parent is not a
                // ViewGroup. findViewById searches the parent's subtree, which includes the
                // clicked view's siblings.
                val parent = clickedView.parent as ViewGroup


                //reset tag
                val addReminderView: TextView = parent.findViewById(R.id.textViewAddTime)
                addReminderView.setTag(null)

                RemindersView.notifyTimeRemindersChanged(_this)
            }
            else -> {
                // The argument is cast without a check, so any other type throws
                // ClassCastException.
                val ranking = view as HabitIconView
                // The color comes from an Activity theme attribute, so _this.context must be an
                // Activity.
                AppUtils.setColor(
                    ranking,
                    AppUtils.getActivityThemeColor(
                        _this.context as Activity,
                        R.attr.text_on_card_color_in_new_task_screen
                    )
                )
                AppLogger.setStyle(ranking, 3)
                AppLogger.setSize(ranking, R.dimen.activity_new_habit_color_and_icon_inner_image_size)
            }
        }
    }
}
