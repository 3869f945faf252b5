package auth

import com.google.android.gms.auth.api.signin.GoogleSignInClient

/** Sign-in state; MainActivity makes the Google client, the account screen uses it. */
object AuthManager {
    @JvmField var googleSignInClient: GoogleSignInClient? = null
}
