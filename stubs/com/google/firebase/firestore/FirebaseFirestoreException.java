/*
 * Only two codes, UNKNOWN and UNAVAILABLE, exist here, unlike Firestore's full set of error codes.
 */
package com.google.firebase.firestore;

/** Stand-in (see FirebaseFirestore): a failed read or write. */
public class FirebaseFirestoreException extends Exception {
    public enum Code { UNKNOWN, UNAVAILABLE }

    private final Code code;

    public FirebaseFirestoreException(String message, Code code) {
        this(message, code, null);
    }

    public FirebaseFirestoreException(String message, Code code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
