package app.ui.handlers

import android.view.View
import com.garvonex.daldavex.view.fragment.SettingsFragment

/**
 * A tap on a Settings row that holds a switch toggles the switch through performClick, so its own
 * change listener runs as for a tap on it: 0 is the time-of-day row, any other id the quotes row.
 */
class SettingsClickListener(private val fragment: SettingsFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> fragment.binding.switchCompatTimeOfDay.performClick()
            else -> fragment.binding.switchCompatQuote.performClick()
        }
    }
}
