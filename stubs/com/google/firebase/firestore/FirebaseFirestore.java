package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.io.File;

/**
 * Stand-in for Cloud Firestore, which no registry here serves: a small document store on this
 * machine. Each document is a JSON file under the app's files (firestore/collection/document.json,
 * its subcollections in the folder beside it); what is written can be read back, listed and
 * deleted. Calls complete at once; there is no server and no offline queue.
 */
public final class FirebaseFirestore {
    private static FirebaseFirestore instance;
    final File root;
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore(File root) {
        this.root = root;
    }

    public static synchronized FirebaseFirestore getInstance() {
        File root = new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firestore");
        if (instance == null || !instance.root.equals(root)) {
            instance = new FirebaseFirestore(root);
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }
}
