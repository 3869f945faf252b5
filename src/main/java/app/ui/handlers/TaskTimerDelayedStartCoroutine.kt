/*
 * Calls the timer fragment's tick with a delay fixed at construction and both flags true. It logs
 * any Exception instead of rethrowing it.
 */
package app.ui.handlers

import app.logging.AppLogger
import com.garvonex.daldavex.view.fragment.TaskTimerFragment

// FILE: TaskTimerDelayedStartCoroutine.kt
class TaskTimerDelayedStartCoroutine(private val fragment: TaskTimerFragment, private val delayMillis: Long) {
    suspend fun run() {
        try {
            fragment.tick(delayMillis, true, true)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }
}
