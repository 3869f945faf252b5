package app.events

import android.content.Context
import app.listeners.EventSubscription
import app.network.NetworkUtils

/** The offer screens' connection check: hands the callback whether the device is online. */
object EventRegistry {
    fun register(context: Context, callback: (Boolean?) -> Unit): EventSubscription {
        val subscription = EventSubscription()
        callback(NetworkUtils.isNetworkAvailable())
        return subscription
    }

    /** The check answers at once, so nothing stays to end. */
    fun unregister(subscription: EventSubscription?) {}
}
