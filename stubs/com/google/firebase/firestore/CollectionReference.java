/*
 * Reads a collection from the JSON files in its folder, sorted by file name, and completes at
 * once; unlike Firestore, no server or cache is involved.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in (see FirebaseFirestore): a collection, a folder of document files. */
public final class CollectionReference {
    final FirebaseFirestore firestore;
    final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }

    public Task<QuerySnapshot> get() {
        try {
            List<DocumentSnapshot> documents = new ArrayList<>();
            String[] names = new File(firestore.root, path).list();
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    if (name.endsWith(".json")) {
                        DocumentReference document = document(name.substring(0, name.length() - 5));
                        documents.add(document.read());
                    }
                }
            }
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (Exception e) {
            return Tasks.forException(new FirebaseFirestoreException(e.toString(), FirebaseFirestoreException.Code.UNKNOWN, e));
        }
    }
}
