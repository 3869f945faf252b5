package com.google.firebase.auth;

/** Stand-in (see FirebaseAuth): makes the credential of a Google ID token. */
public final class GoogleAuthProvider {
    private GoogleAuthProvider() {}

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
