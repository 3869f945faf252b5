/*
 * Sends non-fatal exceptions and log messages to Firebase Crashlytics. JvmStatic lets Java call
 * these as static methods, and the extension below does the same for any Exception.
 */
package com.garvonex.daldavex.app.manager

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsManager {
    class BitmapIsNullException(message: String = "Bitmap is null") : Exception(message)

    @JvmStatic
    fun logException(e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    @JvmStatic
    fun logMessage(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }
}

/** Records the exception as non-fatal. */
fun Exception.recordWithCrashReporter() = CrashlyticsManager.logException(this)
