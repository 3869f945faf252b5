package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

/** Stand-in (see FirebaseAuth): the signed-in local account. */
public final class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    private final String displayName;
    final String picture;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String displayName, String picture) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.picture = picture;
    }

    public String getUid() { return uid; }

    public String getEmail() { return email; }

    public String getDisplayName() { return displayName; }

    /** No phone number is kept for the local account. */
    public String getPhoneNumber() { return null; }

    public Uri getPhotoUrl() { return FirebaseAuth.parse(picture); }

    /** Deletes the account; a deleted account is signed out. */
    public Task<Void> delete() { return auth.delete(this); }
}
