package app.ui.handlers

import androidx.activity.OnBackPressedCallback
import com.garvonex.daldavex.view.fragment.TaskTimerFragment

/** System back on the timer screen leaves it, as its back icon does (TaskTimerActions kind 0). */
class TaskTimerBackCallback(private val fragment: TaskTimerFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        TaskTimerActions(fragment, 0).invoke()
    }
}
