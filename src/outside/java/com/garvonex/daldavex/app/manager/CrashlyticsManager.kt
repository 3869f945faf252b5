package com.garvonex.daldavex.app.manager

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsManager {
    class BitmapIsNullException(message: String) : Exception(message)

    fun logException(e: Exception) {
        /**
         * Recorded as non-fatal; the app keeps running.
         */
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    fun logMessage(message: String) {
        // Sent with the next crash report, not alone.
        FirebaseCrashlytics.getInstance().log(message)
    }
}
