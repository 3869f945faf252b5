/*
 * Keeps only the persistence flag; the public class also holds host, SSL and cache size settings.
 */
package com.google.firebase.firestore;

/** Stand-in (see FirebaseFirestore): the settings the app sets; the local store always persists. */
public final class FirebaseFirestoreSettings {
    private final boolean persistenceEnabled;

    private FirebaseFirestoreSettings(Builder builder) {
        this.persistenceEnabled = builder.persistenceEnabled;
    }

    public boolean isPersistenceEnabled() {
        return persistenceEnabled;
    }

    public static final class Builder {
        private boolean persistenceEnabled = true;

        public Builder setPersistenceEnabled(boolean enabled) {
            this.persistenceEnabled = enabled;
            return this;
        }

        public boolean isPersistenceEnabled() {
            return persistenceEnabled;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(this);
        }
    }
}
