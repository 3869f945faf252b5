/*
 * Groups many small callbacks into one Function1 class, where the index passed to the constructor
 * picks the branch that invoke runs. The companion holds one shared instance for each index from 0
 * to 29. The branches configure analytics, Firestore and remote config builders, derive strings or
 * ids for display, or handle purchase results through PurchaseManager and Preferences. Several
 * indices share a branch and behave the same.
 */
package app.backup

import calendar.Day
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.garvonex.daldavex.app.manager.NewFeature
import com.garvonex.daldavex.app.manager.Preferences
import com.garvonex.daldavex.model.data.DatabaseMeta
import com.garvonex.daldavex.model.data.Feeling
import com.garvonex.daldavex.model.data.IslamicContent
import com.garvonex.daldavex.model.data.MoodActivity
import com.garvonex.daldavex.model.data.SimplifiedClock
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.restorePurchasesWith
import logging.logDebug
import util.logError
import util.logException
import util.logInfo
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda

class AnalyticsEvents(@JvmField val index: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    fun featureName(feature: NewFeature): String {
        return when (index) {
            // Indices 12 and 13 both return the feature's normalized string, so FEATURE_NAME and
            // FEATURE_NAME_2 are interchangeable.
            12 -> feature.normalizedString
            else -> feature.normalizedString
        }
    }

    // Events logged without extra parameters
    fun emptyParams(builder: ParametersBuilder) {
    }

    /**
     * Index 19 only logs the value. Any other index, which here is 27, also stores it in
     * Preferences as subscription support.
     */
    fun handleFlag(value: Boolean) {
        when (index) {
            19 -> logDebug("isInternetAvailable = $value")
            else -> {
                logInfo("isSubscriptionFeatureSupported = $value")
                Preferences.isSubscriptionFeatureSupported = value
            }
        }
    }

    fun invoke(pair: Pair<*, *>): CharSequence {
        return when (index) {
            20 -> pair.first as CharSequence
            else -> pair.first as CharSequence
        }
    }

    /**
     * Exceptions from updating the customer info are logged and not rethrown, so they do not
     * propagate into the purchases callback.
     */
    fun invoke(info: CustomerInfo) {
        when (index) {
            16 -> try {
                PurchaseManager.updateCustomerInfo(info)
            } catch (e: Exception) {
                logException(e)
            }
            else -> try {
                PurchaseManager.updateCustomerInfo(info)
            } catch (e: Exception) {
                logException(e)
            }
        }
    }

    /**
     * Index 18 logs the error and then restores purchases, passing the shared index-17 instance as
     * the success callback so the restored CustomerInfo reaches PurchaseManager. That cast holds
     * because index 17 accepts a CustomerInfo and returns Unit. Indices 15 and 28 ignore the
     * error.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke(error: PurchasesError) {
        when (index) {
            15 -> {}
            18 -> {
                logError(error.toString())
                try {
                    Purchases.sharedInstance.restorePurchasesWith(onSuccess = RESTORE_CUSTOMER_INFO_HANDLER as (CustomerInfo) -> Unit)
                } catch (e: Exception) {
                    logException(e)
                }
            }
            else -> {}
        }
    }

    /**
     * Setter-style branches return Unit. Getter-style branches return the derived value, so
     * callers cast the result to the type they expect.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        when (index) {
            0, 1, 2, 3, 4, 5, 6, 7 -> {
                emptyParams(p1 as ParametersBuilder)
                return unit
            }
            8 -> {
                (p1 as FirebaseFirestoreSettings.Builder).isPersistenceEnabled = false
                return unit
            }
            9 -> {
                val content = p1 as IslamicContent
                // Builds a key from id and repetition. For example, id 7 with repetition 3 gives
                // "7:3".
                return "${content.id}:${content.repetition}"
            }
            10 -> {
                (p1 as DatabaseMeta).congratsAppearedCreationDate = Date()
                return unit
            }
            11 -> return (p1 as Day).id
            12, 13 -> return featureName(p1 as NewFeature)
            14 -> {
                val settings = p1 as FirebaseRemoteConfigSettings.Builder
                val interval: Long
                // After a first fetch, fetches are throttled to one per 1200 seconds, which is 20
                // minutes. A pending force flag is cleared here, so only the next fetch uses an
                // interval of 0.
                if (Preferences.hasFetchedRemoteConfig && !RemoteConfigManager.forceFetch) {
                    interval = 1200L
                } else {
                    RemoteConfigManager.forceFetch = false
                    interval = 0L
                }
                settings.minimumFetchIntervalInSeconds = interval
                return unit
            }
            15, 18, 28 -> {
                invoke(p1 as PurchasesError)
                return unit
            }
            16, 17 -> {
                invoke(p1 as CustomerInfo)
                return unit
            }
            19, 27 -> {
                handleFlag(p1 as Boolean)
                return unit
            }
            20, 21 -> return invoke(p1 as Pair<*, *>)
            22 -> return (p1 as androidx.navigation.m_2).b.k()
            23 -> return hh.l_2.X(p1 as String, Locale.ROOT)
            24 -> return (p1 as Feeling).normalizedString
            25 -> return (p1 as MoodActivity).normalizedString
            26 -> return (p1 as SimplifiedClock).getFormattedTime()
            else -> {
                // Index 29 only checks the argument's type and discards the offerings.
                p1 as Offerings
                return unit
            }
        }
    }

    companion object {
        @JvmField val NO_PARAMS_0 = AnalyticsEvents(0)
        @JvmField val NO_PARAMS_1 = AnalyticsEvents(1)
        @JvmField val NO_PARAMS_2 = AnalyticsEvents(2)
        @JvmField val NO_PARAMS_3 = AnalyticsEvents(3)
        @JvmField val NO_PARAMS_4 = AnalyticsEvents(4)
        @JvmField val NO_PARAMS_5 = AnalyticsEvents(5)
        @JvmField val NO_PARAMS_6 = AnalyticsEvents(6)
        @JvmField val NO_PARAMS_7 = AnalyticsEvents(7)
        @JvmField val FIRESTORE_SETTINGS = AnalyticsEvents(8)
        @JvmField val ISLAMIC_CONTENT_KEY = AnalyticsEvents(9)
        @JvmField val MARK_CONGRATS_APPEARED = AnalyticsEvents(10)
        @JvmField val DAY_ID = AnalyticsEvents(11)
        @JvmField val FEATURE_NAME = AnalyticsEvents(12)
        @JvmField val FEATURE_NAME_2 = AnalyticsEvents(13)
        @JvmField val REMOTE_CONFIG_SETTINGS = AnalyticsEvents(14)
        @JvmField val IGNORE_PURCHASES_ERROR = AnalyticsEvents(15)
        @JvmField val CUSTOMER_INFO_HANDLER = AnalyticsEvents(16)
        @JvmField val RESTORE_CUSTOMER_INFO_HANDLER = AnalyticsEvents(17)
        @JvmField val RESTORE_ON_ERROR = AnalyticsEvents(18)
        @JvmField val LOG_INTERNET_AVAILABLE = AnalyticsEvents(19)
        @JvmField val PAIR_FIRST = AnalyticsEvents(20)
        @JvmField val PAIR_FIRST_2 = AnalyticsEvents(21)
        @JvmField val ENTRY_DESTINATION = AnalyticsEvents(22)
        @JvmField val STRING_WITH_ROOT_LOCALE = AnalyticsEvents(23)
        @JvmField val FEELING_NAME = AnalyticsEvents(24)
        @JvmField val MOOD_ACTIVITY_NAME = AnalyticsEvents(25)
        @JvmField val CLOCK_TIME = AnalyticsEvents(26)
        @JvmField val SUBSCRIPTION_SUPPORTED_HANDLER = AnalyticsEvents(27)
        @JvmField val PURCHASES_ERROR_HANDLER = AnalyticsEvents(28)
        @JvmField val IGNORE_OFFERINGS = AnalyticsEvents(29)
    }
}
