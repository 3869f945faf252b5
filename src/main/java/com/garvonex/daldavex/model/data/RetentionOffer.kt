/*
 * Decides whether a retention offer applies, based on the minutes since
 * Preferences.firstInstalledDateMillis, and how long it has left. Both isValid and
 * getRemainingSeconds work out the whole minutes elapsed from the current clock on each call, so
 * their results change as time passes. When no install time is stored, isValid returns false and
 * getRemainingSeconds returns 0.
 */
package com.garvonex.daldavex.model.data

import androidx.annotation.Keep
import com.garvonex.daldavex.app.manager.Preferences
import app.logging.AppLogger
import java.util.Date

@Keep
data class RetentionOffer(
    var minutesStartIncluded: Long,
    var minutesEndIncluded: Long,
    var offerPostfix: String,
    var afterShowingTutorial: Boolean,
) {
    fun isValid(): Boolean {
        // The tutorial gate is checked before any timing, so an offer flagged afterShowingTutorial
        // stays invalid until Preferences.inAppTutorialPassed is set.
        if (afterShowingTutorial && !Preferences.inAppTutorialPassed) {
            return false
        }
        Preferences.firstInstalledDateMillis?.let { firstInstalledDateMillis ->

            val currentTimeMillis = Date().time
            val diffMillis = currentTimeMillis - firstInstalledDateMillis
            // Integer division truncates to whole minutes: 90.5 minutes elapsed counts as 90,
            // which is valid for a 60..120 window because both bounds are included.
            val passedMinutesSinceFirstAppLaunch = diffMillis / (1000L * 60)

            AppLogger.log("passedMinutesSinceFirstAppLaunch = $passedMinutesSinceFirstAppLaunch")

            return if (passedMinutesSinceFirstAppLaunch > minutesEndIncluded) {
                false
            } else {
                minutesStartIncluded <= passedMinutesSinceFirstAppLaunch
            }
        }
        return false
    }

    fun getRemainingSeconds(): Long {
        Preferences.firstInstalledDateMillis?.let { firstInstalledDateMillis ->
            val currentTimeMillis = Date().time
            val diffMillis = currentTimeMillis - firstInstalledDateMillis
            val passedMinutesSinceFirstAppLaunch = diffMillis / (1000L * 60)

            if (passedMinutesSinceFirstAppLaunch > minutesEndIncluded) {
                return 0
            } else {
                val remainingMinutes = minutesEndIncluded - passedMinutesSinceFirstAppLaunch
                // The count is whole minutes times 60, so seconds within the current minute are
                // dropped: 90 elapsed with an end of 120 gives 1800.
                return remainingMinutes * 60
            }
        }
        return 0
    }

    companion object {
        private const val RETENTION_OFFER = "Retention Offer"
        private const val MINUTES_START_INCLUDED = "minutesStartIncluded"
        private const val MINUTES_END_INCLUDED = "minutesEndIncluded"
        private const val OFFER_POSTFIX = "offerPostfix"
        private const val AFTER_SHOWING_TUTORIAL = "afterShowingTutorial"
    }
}
