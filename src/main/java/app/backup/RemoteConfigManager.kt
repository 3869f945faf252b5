/*
 * Wraps Firebase Remote Config: registers in-app defaults when the object is first used, exposes
 * typed reads, and runs at most one fetch-and-activate at a time. The fetchInProgress flag is
 * shared between calls so that overlapping fetches are skipped. Reads return the defaults until a
 * fetch has been activated.
 */
package app.backup

import app.logging.AppLogger
import com.garvonex.daldavex.app.manager.CrashlyticsManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.garvonex.daldavex.app.manager.Preferences
import kotlinx.coroutines.tasks.await

object RemoteConfigManager {
    var fetchInProgress = false

    /**
     * Object init runs on first access, so the defaults are requested before any read through this
     * object; setDefaultsAsync is not awaited.
     */
    init {
        val defaults = mapOf<String, Any>(
            Pair("max_free_habits_with_version", "1.5.0:2,1.0.9:3,1.0.0:4"),

            Pair("pc_1", ""),
            Pair("pc_2", ""),
            Pair("pc_3", ""),

            Pair("oc_1", ""),
            Pair("oc_2", ""),
            Pair("oc_3", ""),

            Pair("in_turkey", false),

            Pair("free_premium_gift_enabled", false),

            Pair("one_time_offer", ""),

            Pair("offer_type_2", ""),

            Pair("configurable_offer", ""),

            Pair("special_days_offer", ""),

            Pair("retention_offers", ""),

            Pair("offer_for_churned_users", "offer_y18_13"),

            Pair("engage_notifications_config", ""), // Engage notifications config - empty by default

            Pair("show_islamic_habits", false),

            Pair("custom_premium_gift", "")
        )
        getConfig().setDefaultsAsync(defaults)
    }

    fun getConfig(): FirebaseRemoteConfig {
       val config = FirebaseRemoteConfig.getInstance()
        return config
    }

    fun getBoolean(key: String): Boolean {
        return getConfig().getBoolean(key)
    }

    fun getString(key: String): String {
        return getConfig().getString(key)
    }

/* Firebase Remote Config must be fetched to provide actual values. getBoolean & getString - will return default values until then. */
    suspend fun fetchAndActivate2() {

        // A second call made while a fetch is still pending returns at once and does not wait for
        // the running fetch.
        if(fetchInProgress) {
            return
        } // Call is already in progress

        fetchInProgress = true

        getConfig().setConfigSettingsAsync(remoteConfigSettings {
            // A fetch made within 360 seconds of the previous one reuses cached values instead of
            // contacting the server.
            minimumFetchIntervalInSeconds = 360
        })

        val fetchAndActivateResult: Boolean
        try {
            fetchAndActivateResult = getConfig().fetchAndActivate().await()
        } catch (ex: Exception) {
            // The flag is cleared on failure so that a later call can retry; the success
            // preference is left unset.
            fetchInProgress = false
            AppLogger.error("Failed when calling remoteConfig.fetchAndActivate() with exception $ex")
            AppLogger.logException(ex)
            CrashlyticsManager.logException(ex)
            return
        }

        fetchInProgress = false
        Preferences.remoteConfigFetchedAndActivated = true
        AppLogger.info("Result of remoteConfig.fetchAndActivate() = $fetchAndActivateResult")
    }
}
