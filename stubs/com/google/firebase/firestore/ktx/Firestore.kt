package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestoreSettings

/** Stand-in (see FirebaseFirestore): the settings builder of the Kotlin extensions. */
fun firestoreSettings(init: FirebaseFirestoreSettings.Builder.() -> Unit): FirebaseFirestoreSettings =
    FirebaseFirestoreSettings.Builder().apply(init).build()
