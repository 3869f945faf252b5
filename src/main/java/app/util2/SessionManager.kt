package app.util2

import app.startup2.AppHelper
import auth.AuthManager

/** Ends the signed-in session: the Google account on this device and the app's account. */
object SessionManager {
    @JvmStatic
    fun signOut(onSignedOut: (() -> Unit)?) {
        AuthManager.googleSignInClient?.signOut()
        AppHelper.firebaseAuth?.signOut()
        onSignedOut?.invoke()
    }
}
