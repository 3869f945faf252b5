package com.google.firebase.auth;

/** Stand-in (see FirebaseAuth): a Google ID token to sign in with. */
public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
