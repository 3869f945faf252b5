/*
 * Saves the timer fragment's task progress, then runs the start lambda for that fragment on the
 * main dispatcher, suspending until it finishes.
 */
package app.ui.handlers

import com.garvonex.daldavex.view.fragment.TaskTimerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TaskTimerCoroutine(fragment: TaskTimerFragment) {
    fragment.saveTaskProgress()

    withContext(Dispatchers.Main, TaskTimerStartLambda(fragment, null) as suspend CoroutineScope.() -> Unit)
}
