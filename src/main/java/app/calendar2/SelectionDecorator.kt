/*
 * Builds one state-list drawable when the decorator is created and sets it as the selection
 * background of every calendar day. The drawable holds a layered drawable whose circle layer is
 * tinted with the given color, and a transparent fallback. The calendar then shows the circle when
 * a day is checked or pressed, and nothing otherwise.
 */
package app.calendar2

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.garvonex.daldavex.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.garvonex.daldavex.app.App
import app.ui.resources.AppUtils

class SelectionDecorator(activity: Activity, color: Int) : DayViewDecorator {
    @JvmField
    val selector: StateListDrawable = StateListDrawable().apply {
        // When a day leaves the checked or pressed state, the circle fades out over this
        // resource-defined duration rather than disappearing at once.
        setExitFadeDuration(App.appContext().resources
            .getInteger(R.integer.calendar_item_selection_exit_fade_duration))

        val drawableRes = R.drawable.calendar_completed_day
        val layerDrawable = AppUtils.getDrawable(drawableRes) as LayerDrawable
        val circleDrawable = layerDrawable.findDrawableByLayerId(R.id.layerCircle) as GradientDrawable
        // Only the layer with the layerCircle id is tinted, so the other layers keep their colors.
        circleDrawable.setColor(color)

        // Checked and pressed both map to the same tinted drawable, so a pressed day already looks
        // selected.
        addState(listOf(android.R.attr.state_checked).toIntArray(), layerDrawable)
        addState(listOf(android.R.attr.state_pressed).toIntArray(), layerDrawable)

        // Any other state shows nothing behind the day
        val enabledDrawable = ColorDrawable(Color.TRANSPARENT)
        // An empty state set matches any state, so it must be added last or it would hide the
        // checked and pressed entries.
        addState(emptyList<Int>().toIntArray(), enabledDrawable)
    }

    override fun decorate(facade: DayViewFacade) {
        // Every decorated day gets this same selector instance.
        facade.setSelectionDrawable(selector)
    }

    /**
     * Always true, so the selector applies to every day shown.
     */
    override fun shouldDecorate(day: com.prolificinteractive.materialcalendarview.CalendarDay): Boolean {
        return true
    }
}
