package app.ui.handlers

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.garvonex.daldavex.R
import com.garvonex.daldavex.view.activity.MainActivity
import com.garvonex.daldavex.view.fragment.TaskTimerFragment
import handlers.ViewAction

/**
 * System back on the timer screen closes the background-music picker when it is open, as its Close
 * does (ViewAction kind 12); else it leaves the screen, as its back icon does (TaskTimerActions kind 0).
 */
class TaskTimerBackCallback(private val fragment: TaskTimerFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val picker = (fragment.activity as MainActivity).binding.layoutRoot
            .findViewWithTag<View>(fragment.getString(R.string.timer_screen_background_music_picker_view_tag))
        if (picker != null) ViewAction(picker, 12).invoke(picker) else TaskTimerActions(fragment, 0).invoke()
    }
}
