/*
 * Calls tick with totalSeconds converted to milliseconds and both flags false; 90 seconds gives
 * 90000. Exceptions are logged, not rethrown.
 */
package app.ui.handlers

import app.logging.AppLogger
import com.garvonex.daldavex.view.fragment.TaskTimerFragment

// FILE: TaskTimerLoopCoroutine.kt
class TaskTimerLoopCoroutine(private val fragment: TaskTimerFragment) {
    suspend fun run() {
        try {
            fragment.tick((fragment.totalSeconds * 1000).toLong(), false, false)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }
}
