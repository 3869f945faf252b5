package auth

import com.google.android.gms.auth.api.signin.GoogleSignInClient

/** Sign-in state; MainActivity makes the Google client, the account screen uses it. */
object AuthManager {
    @JvmField var googleSignInClient: GoogleSignInClient? = null
    /** Whether an account is stored (an email is kept in Preferences). */
    @JvmField var hasAccount = false
}
