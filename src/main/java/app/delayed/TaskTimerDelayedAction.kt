package app.delayed

import app.ui.handlers.TaskTimerActions
import com.garvonex.daldavex.view.fragment.TaskTimerFragment

/** Runs a timer-screen action once the post delay of TaskTimerFragment.runAfterDelay is over. */
class TaskTimerDelayedAction(
    private val fragment: TaskTimerFragment,
    private val action: TaskTimerActions
) : Runnable {
    override fun run() {
        action()
    }
}
