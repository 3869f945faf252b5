package app.analytics

import android.os.Bundle

/** Collects an analytics event's parameters; FirebaseEngageEvents.logEvent sends its bundle. */
class AnalyticsEventBuilder {
    @JvmField
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)
}
