/*
 * Shows a fixed stack of six time rows, one add row and five reminder rows, and keeps each row's
 * clock in the tag of its text view, so those tags are the only record of the chosen times.
 * setTimeReminders rebuilds the rows from a list, a row tap opens a time picker that writes a tag,
 * and a trash tap clears one. After either change, notifyTimeRemindersChanged gathers every tag,
 * sorts the clocks and hands the list to the listener. setFragmentManager must be called before
 * any row is tapped, since the picker is shown through that manager.
 */
package com.garvonex.daldavex.view.custom

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.backup.LanguageUtils
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.binding.AddTimeBinding
import app.binding.RemindersBinding
import androidx.core.graphics.ColorUtils
import com.garvonex.daldavex.app.manager.ThemeManager
import app.backup.HabitDialogs
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.colorInt
import app.ui.resources.AppUtils
import app.coroutine.core.hide as hideView
import com.bumptech.glide.c_2
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.SimplifiedClock
import com.garvonex.daldavex.model.data.TaskIcon
import com.garvonex.daldavex.view.activity.MainActivity
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Locale

class RemindersView(context: Context, attr: AttributeSet) : RelativeLayout(context, attr) {

    /**
     * The context must be an Activity, or this cast throws while the view is built;
     * setTimeReminders later replaces the colour, and the picker reads it each time it opens.
     */
    var accentColor = AppUtils.getActivityThemeColor(context as Activity, R.attr.task_color_1)
    /**
     * Bindings for the six rows: the add row is layoutAddTime, the reminder rows are
     * layoutReminder1 to layoutReminder5.
     */
    internal val reminderRows: RemindersBinding
    private var timeRemindersChangedListener: ((List<SimplifiedClock>) -> Unit)? = null
    /**
     * Fragment tag under which the time picker dialog is shown.
     */
    private val timePickerTag = "Timepickerdialog"
    private var fragmentManager: FragmentManager? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_reminders, this, false)
        addView(view)

        // Finds a row by ID inside the inflated layout and binds it, failing at once with the
        // resource name when the layout lacks that row.
        fun bindRow(id: Int): AddTimeBinding {
            val rowView = ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            return AddTimeBinding.bind(rowView)
        }

        val layoutAddTime = bindRow(R.id.layoutAddTime)
        val layoutReminder1 = bindRow(R.id.layoutReminder1)
        val layoutReminder2 = bindRow(R.id.layoutReminder2)
        val layoutReminder3 = bindRow(R.id.layoutReminder3)
        val layoutReminder4 = bindRow(R.id.layoutReminder4)
        val layoutReminder5 = bindRow(R.id.layoutReminder5)
        reminderRows = RemindersBinding(
            layoutAddTime,
            layoutReminder1,
            layoutReminder2,
            layoutReminder3,
            layoutReminder4,
            layoutReminder5,
        )

        val rows = listOf(
            layoutAddTime,
            layoutReminder1,
            layoutReminder2,
            layoutReminder3,
            layoutReminder4,
            layoutReminder5,
        )
        // Every row, the add row included, opens the time picker on tap; the row's root is passed
        // as the clicked view, which onAddTimeClick then treats as a ViewGroup.
        rows.forEach { reminderItem ->
            reminderItem.root.setOnClickListener { clickedView ->
                onAddTimeClick(reminderItem, this, clickedView)
            }
        }

        // Clicking the trash icon of a reminder row removes that reminder
        val onRemoveReminderClick: (View) -> Unit = { arrowView ->
            rows.filter { it != reminderRows.layoutAddTime && it.imageViewAddTimeArrow == arrowView }
                .forEach { it.textViewAddTime.tag = null }
            notifyTimeRemindersChanged(this)
        }

        // Only the five reminder rows get the remove handler; it matches the clicked arrow against
        // each row's arrow view, clears that row's tag and reports the remaining clocks, while the
        // row's text and visibility are left as they were.
        rows.filter { it != reminderRows.layoutAddTime }.forEach { reminderItem ->
            reminderItem.root.findViewById<ImageView>(R.id.imageViewAddTimeArrow)!!
                .setOnClickListener { arrowView -> onRemoveReminderClick(arrowView) }
        }
    }

    /**
     * Counts distinct clocks held in the tags of all six rows, the add row included; rows without
     * a tag are skipped and equal clocks, by SimplifiedClock's equals, count once.
     */
    private fun getAddedReminderCount(): Int {
        val clocks = LinkedHashSet<SimplifiedClock>()
        listOf(
            reminderRows.layoutAddTime,
            reminderRows.layoutReminder1,
            reminderRows.layoutReminder2,
            reminderRows.layoutReminder3,
            reminderRows.layoutReminder4,
            reminderRows.layoutReminder5,
        ).forEach { row ->
            (row.textViewAddTime.tag as? SimplifiedClock)?.let { clocks.add(it) }
        }
        return clocks.size
    }

    /**
     * Resets all rows, then fills reminder rows in list order; only the first five entries are
     * shown and further entries are ignored. For a list of two, rows 1 and 2 become visible with a
     * bell, the time and a trash icon, rows 3 to 5 stay hidden with no tag, and the add row stays
     * visible.
     */
    fun setTimeReminders(color: Int, timeReminders: List<SimplifiedClock>) {
        this.accentColor = color
        val trashIcon = IconicsDrawable(context, TaskIcon.TRASH.iconicFullName)
            .apply { colorInt = color }

        val bellIcon = IconicsDrawable(context, TaskIcon.BELL.iconicFullName)
            .apply { colorInt = color }

        val plusIcon = IconicsDrawable(context, TaskIcon.PLUS.iconicFullName)
            .apply { colorInt = color }

        val language = LanguageUtils.currentAppLanguage()
        // The add row's arrow points left when the default locale lays out right to left, and
        // right otherwise.
        val icon = when (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())) {
            View.LAYOUT_DIRECTION_RTL -> TaskIcon.ARROW_LEFT
            else -> TaskIcon.ARROW_RIGHT
        }
        val arrowIcon = IconicsDrawable(context, icon.iconicFullName)
            .apply { colorInt = accentColor }

        reminderRows.layoutAddTime.imageViewAddTime.setImageDrawable(plusIcon)
        reminderRows.layoutAddTime.imageViewAddTimeArrow.setImageDrawable(arrowIcon)
        reminderRows.layoutAddTime.root.visibility = View.VISIBLE
        // Clearing every tag matters because notifyTimeRemindersChanged reads all of them, so a
        // clock left from an earlier list would be reported again.
        reminderRows.layoutAddTime.textViewAddTime.tag = null

        reminderRows.layoutReminder1.root.hideView()
        reminderRows.layoutReminder2.root.hideView()
        reminderRows.layoutReminder3.root.hideView()
        reminderRows.layoutReminder4.root.hideView()
        reminderRows.layoutReminder5.root.hideView()

        reminderRows.layoutReminder1.textViewAddTime.tag = null
        reminderRows.layoutReminder2.textViewAddTime.tag = null
        reminderRows.layoutReminder3.textViewAddTime.tag = null
        reminderRows.layoutReminder4.textViewAddTime.tag = null
        reminderRows.layoutReminder5.textViewAddTime.tag = null

        if (timeReminders.isNotEmpty()) {
            reminderRows.layoutReminder1.root.visibility = View.VISIBLE
            reminderRows.layoutReminder1.imageViewAddTime.setImageDrawable(bellIcon)
            reminderRows.layoutReminder1.textViewAddTime.text =
                timeReminders[DEFAULT_ROW_INDEX].getFormattedTime()
            reminderRows.layoutReminder1.textViewAddTime.tag = timeReminders[DEFAULT_ROW_INDEX]
            reminderRows.layoutReminder1.imageViewAddTimeArrow.setImageDrawable(trashIcon)
        }
        if (timeReminders.size >= 2) {
            reminderRows.layoutReminder2.root.visibility = View.VISIBLE
            reminderRows.layoutReminder2.imageViewAddTime.setImageDrawable(bellIcon)
            reminderRows.layoutReminder2.textViewAddTime.text = timeReminders[1].getFormattedTime()
            reminderRows.layoutReminder2.textViewAddTime.tag = timeReminders[1]
            reminderRows.layoutReminder2.imageViewAddTimeArrow.setImageDrawable(trashIcon)
        }
        if (timeReminders.size >= 3) {
            reminderRows.layoutReminder3.root.visibility = View.VISIBLE
            reminderRows.layoutReminder3.imageViewAddTime.setImageDrawable(bellIcon)
            reminderRows.layoutReminder3.textViewAddTime.text = timeReminders[2].getFormattedTime()
            reminderRows.layoutReminder3.textViewAddTime.tag = timeReminders[2]
            reminderRows.layoutReminder3.imageViewAddTimeArrow.setImageDrawable(trashIcon)
        }
        if (timeReminders.size >= 4) {
            reminderRows.layoutReminder4.root.visibility = View.VISIBLE
            reminderRows.layoutReminder4.imageViewAddTime.setImageDrawable(bellIcon)
            reminderRows.layoutReminder4.textViewAddTime.text = timeReminders[3].getFormattedTime()
            reminderRows.layoutReminder4.textViewAddTime.tag = timeReminders[3]
            reminderRows.layoutReminder4.imageViewAddTimeArrow.setImageDrawable(trashIcon)
        }
        if (timeReminders.size >= 5) {
            reminderRows.layoutReminder5.root.visibility = View.VISIBLE
            reminderRows.layoutReminder5.imageViewAddTime.setImageDrawable(bellIcon)
            reminderRows.layoutReminder5.textViewAddTime.text = timeReminders[4].getFormattedTime()
            reminderRows.layoutReminder5.textViewAddTime.tag = timeReminders[4]
            reminderRows.layoutReminder5.imageViewAddTimeArrow.setImageDrawable(trashIcon)
            // With five reminders every reminder row is in use, so the add row is hidden and no
            // sixth time can be picked from it.
            reminderRows.layoutAddTime.root.hideView()
        }
    }

    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    fun setOnTimeRemindersChangedListener(listener: (List<SimplifiedClock>) -> Unit) {
        timeRemindersChangedListener = listener
    }

    companion object {
        const val DEFAULT_ROW_INDEX = 0

        /**
         * Either shows the subscription dialog or opens the time picker for the tapped row. The
         * dialog branch needs c_2.p() to be true, the tapped row to be the add row and at least
         * one clock already tagged; tapping a reminder row always opens the picker.
         */
        @JvmStatic
        fun onAddTimeClick(
            reminderItem: AddTimeBinding,
            remindersView: RemindersView,
            view: View?
        ) {
            // Without a subscription only one reminder can be added
            if (c_2.p() &&
                reminderItem == remindersView.reminderRows.layoutAddTime &&
                remindersView.getAddedReminderCount() >= 1
            ) {
                val context = view!!.context
                // The clicked view's context must be a MainActivity; the cast throws otherwise.
                context as MainActivity
                HabitDialogs.showNeedToSubscribe(
                    context,
                    AppUtils.getString2(R.string.need_to_subscribe_for_more_reminders),
                    { context.showSubscriptionScreen() }
                )
            } else {
                val parentView = view as ViewGroup
                // The picker starts at the row's current clock, or at the current time when the
                // row has no tag, as for the add row after setTimeReminders.
                val time =
                    parentView.findViewById<TextView>(R.id.textViewAddTime)!!.tag as? SimplifiedClock
                        ?: app.calendar.SimplifiedClockUtils.currentClock()
                // The final false argument asks the picker for a 12-hour clock.
                TimePickerDialog.newInstance(
                    { _, hourOfDay, minute, _ ->
                        parentView.findViewById<TextView>(R.id.textViewAddTime)!!.tag =
                            SimplifiedClock(hourOfDay, minute)
                        notifyTimeRemindersChanged(remindersView)
                    },
                    time.hour,
                    time.minute,
                    false
                )
                    .also {
                        it.setAccentColor(remindersView.accentColor)
                        it.vibrate(false)
                        // The Settings' theme (ThemeManager's reminder-clock colours): the library's
                        // picker has no background, text or unit colour setters (it reads the units'
                        // colours from its own resources), so it goes dark where the theme's text is light.
                        it.setThemeDark(ColorUtils.calculateLuminance(ThemeManager.getThemeTextColor()) > 0.5)
                        // fragmentManager must have been set through setFragmentManager first, or
                        // this throws.
                        it.show(remindersView.fragmentManager!!, remindersView.timePickerTag)
                    }
            }
        }

        /**
         * Collects every tagged clock from the six rows into an insertion-ordered set, so equal
         * clocks are reported once, then sorts by hour and then minute. For tags 18:30, 07:05 and
         * 07:05 the listener receives [07:05, 18:30].
         */
        @JvmStatic
        fun notifyTimeRemindersChanged(remindersView: RemindersView) {
            val clocks = LinkedHashSet<SimplifiedClock>()
            listOf(
                remindersView.reminderRows.layoutAddTime,
                remindersView.reminderRows.layoutReminder1,
                remindersView.reminderRows.layoutReminder2,
                remindersView.reminderRows.layoutReminder3,
                remindersView.reminderRows.layoutReminder4,
                remindersView.reminderRows.layoutReminder5,
            ).forEach { row ->
                (row.textViewAddTime.tag as? SimplifiedClock)?.let { clocks.add(it) }
            }
            clocks.toList()
                .sortedWith(
                    compareBy<SimplifiedClock>(
                        { it.hour }, { it.minute }
                    )
                )
                .let {
                    // Nothing is reported when no listener has been set.
                    remindersView.timeRemindersChangedListener?.invoke(it)
                }
        }
    }
}
