package drawables

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import app.ui.resources.AppUtils
import com.garvonex.daldavex.view.fragment.DayDecorationState

/**
 * A calendar day's mark: a circle filled with [baseColor] for a completed day, with half of it for
 * a partly done (SKIPPED) one and with nothing otherwise; the selected day gets a ring in
 * [selectedRingColor].
 */
fun createDayDecorationDrawable(state: DayDecorationState, selected: Boolean, baseColor: Int, selectedRingColor: Int): Drawable =
    GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(
            when (state) {
                DayDecorationState.COMPLETED -> baseColor
                DayDecorationState.SKIPPED -> ColorUtils.setAlphaComponent(baseColor, 0x80)
                else -> Color.TRANSPARENT
            }
        )
        if (selected) setStroke(AppUtils.getDimension2(com.garvonex.daldavex.R.dimen.calendar_selected_day_ring).toInt(), selectedRingColor)
    }
