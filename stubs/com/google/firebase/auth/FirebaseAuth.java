package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

/**
 * Stand-in for Firebase Auth, which no registry here serves: it signs in, without a network, the
 * one local account that a Google ID token names (its claims sub, email, name and picture; the
 * token's signature is not checked), keeps it in the app's preferences until sign-out or
 * deletion, and hands it out as the current user.
 */
public final class FirebaseAuth {
    private static FirebaseAuth instance;
    private final SharedPreferences store;
    private FirebaseUser currentUser;

    private FirebaseAuth(Context context) {
        store = context.getSharedPreferences("firebase_auth_stand_in", Context.MODE_PRIVATE);
        String uid = store.getString("uid", null);
        if (uid != null) {
            currentUser = new FirebaseUser(this, uid, store.getString("email", null),
                    store.getString("name", null), store.getString("picture", null));
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            String[] parts = credential.idToken.split("\\.");
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8"));
            FirebaseUser user = new FirebaseUser(this, claims.getString("sub"), claims.optString("email", null),
                    claims.optString("name", null), claims.optString("picture", null));
            store.edit().putString("uid", user.getUid()).putString("email", user.getEmail())
                    .putString("name", user.getDisplayName()).putString("picture", user.picture).apply();
            currentUser = user;
            return Tasks.forResult(() -> user);
        } catch (Exception e) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The ID token is not valid: " + e));
        }
    }

    public void signOut() {
        currentUser = null;
        store.edit().clear().apply();
    }

    Task<Void> delete(FirebaseUser user) {
        if (user == currentUser) signOut();
        return Tasks.forResult(null);
    }

    /** Why a sign-in was refused. */
    public static final class FirebaseAuthException extends Exception {
        public final String errorCode;

        public FirebaseAuthException(String errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }
    }

    static Uri parse(String url) {
        return url == null ? null : Uri.parse(url);
    }
}
