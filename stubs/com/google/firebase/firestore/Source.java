package com.google.firebase.firestore;

/** Stand-in (see FirebaseFirestore): where a read is served from; here always the local store. */
public enum Source { DEFAULT, SERVER, CACHE }
