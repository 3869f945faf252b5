package com.garvonex.daldavex.app

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import app.startup.StartupTasks
import com.chibatching.kotpref.Kotpref
import com.garvonex.daldavex.model.db.AppDatabase
import com.garvonex.daldavex.view.activity.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Also the app-wide coroutine scope: work launched in it outlives the screen that started it. */
class App : Application(), CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default),
    Configuration.Provider {

    /** The running MainActivity, set in its onCreate. */
    var activity: MainActivity? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        Kotpref.init(this)
        // Without google-services.json the default FirebaseApp is made here, from plain options
        // (the API key has the form that the Installations component, which Crashlytics needs, checks).
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder().setApplicationId("1:0:android:0").setApiKey("A" + "0".repeat(38))
                    .setProjectId("local").build()
            )
        }
        // The icon fonts register with Iconics, as the manifest's startup provider has them do on a
        // device (the host here starts no content provider; a second call returns the first result).
        androidx.startup.AppInitializer.getInstance(this).run {
            initializeComponent(com.mikepenz.iconics.typeface.library.community.material.Initializer::class.java)
            initializeComponent(app.icon.FontAwesomeInitializer::class.java)
        }
        // Notification channels, the periodic workers and the messaging token
        launch { StartupTasks(this@App).run() }
    }

    /** WorkManager starts on its first use; its jobs run in the app's one process, named after the package. */
    override fun getWorkManagerConfiguration() = Configuration.Builder().setDefaultProcessName(packageName).build()

    fun getDatabase(): AppDatabase = AppDatabase.VERSION.getDatabase(this)

    /** HTML links to the terms of use and the privacy policy, shown on onboarding. */
    val termsOfUse: String
        get() = "<a href=\"https://app.example/terms_of_use.html\">${getString(com.garvonex.daldavex.R.string.terms_of_use)}</a>"

    val privacyPolicy: String
        get() = "<a href=\"https://app.example/privacy_policy.html\">${getString(com.garvonex.daldavex.R.string.privacy_policy)}</a>"

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        @JvmStatic
        fun appContext(): Context = instance.applicationContext
    }
}
