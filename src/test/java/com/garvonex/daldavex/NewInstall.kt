package com.garvonex.daldavex

import app.main.EnumConverters
import com.garvonex.daldavex.app.App
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The app keeps one database and one set of preferences per process, as on a device; each test
 * starts from a new install's state: no settings and empty tables.
 */
fun newInstall(): AppDatabase {
    Preferences.clear()
    // No account is signed in on a new install.
    com.google.firebase.auth.FirebaseAuth.getInstance().signOut()
    val database = EnumConverters(0).getDatabase(App.instance)
    runBlocking(Dispatchers.IO) { database.clearAllTables() }
    return database
}
