/*
 * Waits 1.2 seconds, then starts the rating popup flow on the main thread. Any other exception is
 * logged to both loggers rather than thrown.
 */
package app.backup

import android.app.Activity
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import app.logging.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedActivityTask (private val activity: Activity) {
    suspend fun run() {
        try {
            delay(1200)
            withContext(Dispatchers.Main) {
                AppRatingPopupFlow(activity).startRatingFlow()
            }
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled scope ends the task instead of being logged as a
            // failure.
            throw e
        } catch (t: Exception) {
            AppLogger.logException(t)
            CrashlyticsManager.logException(t)
        }
    }
}
