/*
 * Builds a dismissible overlay that lets the user choose which day starts the week, offering only
 * Friday, Saturday, Sunday and Monday. The constructor inflates the layout, checks that the
 * required views exist, binds the four day labels and fills them with day names. highlightDay
 * marks one label with the caller's colours and resets the other three to the theme's unselected
 * colours. setDayChangeListener gives all four labels one handler, which detaches the picker and
 * then reports the clicked label. A tap outside the content area detaches the picker without
 * reporting anything.
 */
package app.menu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garvonex.daldavex.R
import com.garvonex.daldavex.model.data.DayInWeek
import app.graphics.DrawableUtils
import app.binding.FourTextBinding
import app.ui.resources.AppUtils
import app.coroutine.core.ViewUtils

class StartOfWeekPicker(activity: FragmentActivity) : RelativeLayout(activity, null, 0) {

    val binding: FourTextBinding

    /**
     * Both stay null until highlightDay runs, and after that they hold the colours from its most
     * recent call.
     */
    var selectionColor: Int? = null
    var textSelectionColor: Int? = null

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_start_of_week_picker, this, false)
        addView(view)

        // The result is discarded; this call only makes construction fail if the image view is
        // missing from the layout.
        view.findViewById<ImageView>(R.id.imageViewStartOfWeek)
            ?: throw NullPointerException(
                ("Missing required view with ID: " + view.resources.getResourceName(R.id.imageViewStartOfWeek))
            )
        val contentLayout: RelativeLayout = view.findViewById<RelativeLayout>(R.id.layoutContent)
            ?: throw NullPointerException(
                ("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutContent))
            )
        val firstText: TextView = view.findViewById<TextView>(R.id.textViewFriday)
            ?: throw NullPointerException(
                ("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewFriday))
            )
        val secondText: TextView = view.findViewById<TextView>(R.id.textViewMonday)
            ?: throw NullPointerException(
                ("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewMonday))
            )
        val thirdText: TextView = view.findViewById<TextView>(R.id.textViewSaturday)
            ?: throw NullPointerException(
                ("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewSaturday))
            )
        val fourthText: TextView = view.findViewById<TextView>(R.id.textViewSunday)
            ?: throw NullPointerException(
                ("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewSunday))
            )
        // This is also only a presence check for the title view.
        view.findViewById<TextView>(R.id.textViewTitle)
            ?: throw NullPointerException(
                ("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewTitle))
            )

        binding = FourTextBinding(
            contentLayout,
            firstText,
            secondText,
            thirdText,
            fourthText
        )

        // A background tap detaches the picker; unlike CompletionCountPicker, there is no method
        // here that replaces this handler.
        tag = AppUtils.getString2(R.string.start_of_week_view_tag)
        setOnClickListener { (parent as? ViewGroup)?.removeView(this) }
        // Consumes clicks so they don't reach the background.
        contentLayout.setOnClickListener { }

        // Only these four days get labels, so highlightDay and the click listener work with just
        // these four views.
        firstText.text = DayInWeek.FRIDAY.dayName
        thirdText.text = DayInWeek.SATURDAY.dayName
        fourthText.text = DayInWeek.SUNDAY.dayName
        secondText.text = DayInWeek.MONDAY.dayName
    }

    /**
     * Exactly one label gets color and textColor. The other three are retinted from the activity
     * theme on every call, so calling it again with another day moves the highlight without
     * leaving the old one coloured.
     */
    fun highlightDay(dayInWeek: DayInWeek, color: Int, textColor: Int) {
        selectionColor = color
        textSelectionColor = textColor

        // The picker is constructed with a FragmentActivity, so its context is that activity and
        // the cast holds.
        val activity: Activity = context as Activity

        var selected: TextView
        var unselected: List<TextView>

        when (dayInWeek) {
            DayInWeek.FRIDAY -> {
                selected = binding.textViewFriday
                unselected = listOf(binding.textViewSaturday, binding.textViewSunday, binding.textViewMonday)
            }
            DayInWeek.SATURDAY -> {
                selected = binding.textViewSaturday
                unselected = listOf(binding.textViewFriday, binding.textViewSunday, binding.textViewMonday)
            }
            DayInWeek.SUNDAY -> {
                selected = binding.textViewSunday
                unselected = listOf(binding.textViewFriday, binding.textViewSaturday, binding.textViewMonday)
            }
            else -> {
                // Any day other than Friday, Saturday or Sunday lands here and highlights Monday;
                // for example, a Wednesday value still marks the Monday label.
                selected = binding.textViewMonday
                unselected = listOf(binding.textViewFriday, binding.textViewSaturday, binding.textViewSunday)
            }
        }

        // mutate() keeps this tint from spreading to other views that share the same background
        // drawable.
        DrawableUtils.tint(selected.background.mutate(), color)
        selected.setTextColor(textColor)

        for (view: TextView in unselected) {
            DrawableUtils.tint(
                view.background.mutate(),
                AppUtils.getActivityThemeColor(activity, R.attr.popup_unselected_item)
            )
            view.setTextColor(AppUtils.getActivityThemeColor(activity, R.attr.popup_unselected_item_text))
        }
    }

    /**
     * All four labels share one listener, so changeListener must work out the chosen day from the
     * view it receives. The picker is removed from its parent before changeListener runs.
     */
    fun setDayChangeListener(changeListener: (View) -> Unit) {
        val dayClickListener = View.OnClickListener { view: View ->
            (parent as? ViewGroup)?.removeView(this)
            changeListener(view)
        }

        ViewUtils.onClick(binding.textViewFriday, dayClickListener)
        ViewUtils.onClick(binding.textViewSaturday, dayClickListener)
        ViewUtils.onClick(binding.textViewSunday, dayClickListener)
        ViewUtils.onClick(binding.textViewMonday, dayClickListener)
    }
}
