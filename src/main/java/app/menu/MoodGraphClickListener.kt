/*
 * Click handler bound to one bar index of a MoodPerDayOfWeekGraphView. It stores tag as
 * selectedIndex and then calls selectBar with it.
 */
package app.menu

import android.view.View
import com.garvonex.daldavex.view.custom.MoodPerDayOfWeekGraphView

class MoodGraphClickListener(
    private val _this: MoodPerDayOfWeekGraphView,
    private val tag: Int,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Both branches run the same two steps, so the action code does not change the outcome.
        when (action) {
            0 -> {
                _this.selectedIndex = tag
                _this.selectBar(tag)
            }
            else -> {
                _this.selectedIndex = tag
                _this.selectBar(tag)
            }
        }
    }
}
