/*
 * Handles a click on an AzkarFragment, with the behavior fixed by mode. Mode 0 navigates up, mode
 * 1 shows a message dialog with a tapping hint, and any other mode opens a zikir settings overlay.
 */
package app.ui.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import app.backup.HabitDialogs
import app.menu.ZikirSettingView
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.AzkarFragment

// FILE: AzkarClickListener.kt
class AzkarClickListener(private val fragment: AzkarFragment, private val mode: Int) : (Any?) -> Unit {
    override operator fun invoke(value: Any?): Unit {
        // Every branch casts the value to View, so any other argument throws ClassCastException.
        // The overlay receives AzkarActionFunction in mode 0, which repopulates the zikir list
        // when invoked, and the activity must be a MainActivity.
        if (mode == 0) { (value as View).let { fragment.findNavController().navigateUp() } } else if (mode == 1) { (value as View).let { HabitDialogs.showMessage(fragment.requireActivity(), fragment.getString(R.string.tap_to_decrement_zikir_repetition), fragment.getString(R.string.close)) } } else { (value as View).let { val settingView = ZikirSettingView(fragment.requireActivity(), AzkarActionFunction(fragment, 0)); (fragment.requireActivity() as MainActivity).addOverlayView(settingView, null) } }
        return Unit
    }
}
