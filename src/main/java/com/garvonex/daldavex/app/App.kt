package com.garvonex.daldavex.app

import android.app.Application
import android.content.Context
import com.chibatching.kotpref.Kotpref

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        Kotpref.init(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        @JvmStatic
        fun appContext(): Context = instance.applicationContext
    }
}
