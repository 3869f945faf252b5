package app.ui.handlers

import android.widget.CompoundButton
import com.garvonex.daldavex.app.manager.Preferences

/**
 * Stores a Settings switch in its Preference: 0 splits the day into parts (time of day), 1 shows
 * quotes, 2 plays a sound after a habit's completion, any other id after all habits of a day.
 */
class SettingsSwitchListener(private val id: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (id) {
            0 -> Preferences.splitDayToParts = checked
            1 -> Preferences.enableQuotes = checked
            2 -> Preferences.sfxAfterHabitCompletionEnabled = checked
            else -> Preferences.sfxAfterAllHabitCompletionInDayEnabled = checked
        }
    }
}
