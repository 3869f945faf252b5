/*
 * Calls tick with zero delay, the first flag true and the second false. It logs any Exception
 * instead of propagating it.
 */
package app.ui.handlers

import app.logging.AppLogger
import com.garvonex.daldavex.view.fragment.TaskTimerFragment

// FILE: TaskTimerStartCoroutine.kt
class TaskTimerStartCoroutine(private val fragment: TaskTimerFragment) {
    suspend fun run() {
        try {
            fragment.tick(0L, true, false)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }
}
