package app.logging

import android.util.Log
import com.garvonex.daldavex.app.manager.CrashlyticsManager

/** The app's log; errors are also sent to the crash reporter. */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun reportError(message: String) {
        error(message)
        CrashlyticsManager.logException(Exception(message))
    }
}
