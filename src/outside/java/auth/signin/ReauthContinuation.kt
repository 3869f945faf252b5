/*
 * Signs out in order. When the Firebase auth instance exists, it calls j() and removes refresher.e
 * from refresher.d. Then finishSignOut runs with request. Any exception is only logged.
 */
package auth.signin

import account.SignOutManager
import android.app.Activity
import app.startup2.AppHelper
import logging.AppLogger

suspend fun ReauthContinuation(
    activity: Activity,
    request: () -> Unit
) {
    try {
        val auth = AppHelper.firebaseAuth
        if (auth != null) {
            auth.j()
            val listener = auth.r
            if (listener != null) {
                // Cancel the pending callback
                val refresher = listener.b
                refresher.d.removeCallbacks(refresher.e)
            }
        }
        SignOutManager.instance.finishSignOut(request)
    }
    catch (e: Exception) {
        AppLogger.logError(e)
    }
}
