/*
 * Describes a time-limited offer that may start once usage counters in Preferences pass set
 * thresholds. Once startedAt is set, the offer lasts validityHours from that time, and isRunning
 * and remainingSeconds measure that window against the current clock. Changes are persisted with
 * applyThenSave or save, which store every field as a string in one JSON object.
 */
package com.garvonex.daldavex.model.data

import androidx.annotation.Keep
import com.garvonex.daldavex.app.manager.Preferences
import com.google.gson.Gson
import java.util.Date

@Keep
data class ConfigurableOffer(
    var offerPostfix: String,
    var appLaunchCountGreaterThan: Int,
    var habitCountGreaterThan: Int,
    var subscriptionViewCountGreaterThan: Int,
    var startedAt: Date? = null,
    var validityHours: Int = 0,
    var afterShowingTutorial: Boolean,
) {

    /**
     * The end time is startedAt plus validityHours in millis. For example, an offer started one
     * hour ago with validityHours 3 gives 7200. The result is 0 when the offer has not started or
     * has already ended.
     */
    val remainingSeconds: Long
        get() {
            return startedAt?.let { s ->
                val e = s.time + validityHours * 3600 * 1000L
                val n = Date().time
                if (e >= n) {
                    (e - n) / 1000
                } else {
                    0L
                }
            } ?: 0L
        }

    /**
     * Both ends of the window are inclusive, and a startedAt later than now counts as not running.
     * With validityHours 0, the window is the single start millisecond.
     */
    fun isRunning(): Boolean {
        val started = startedAt ?: return false
        val limit = started.time + validityHours * 3600 * 1000L
        val now = Date().time

        return if (now in started.time..limit) {
            true
        } else {
            false
        }
    }

    /**
     * Any set startedAt blocks a start, even after the window has ended, so an offer starts at
     * most once. Each threshold is a strict greater-than: with appLaunchCountGreaterThan 3,
     * appRunCount must be at least 4.
     */
    fun isValidToStart(): Boolean {
        if (isRunning()) return false
        if (afterShowingTutorial && !Preferences.inAppTutorialPassed) return false
        if (startedAt != null) return false
        if (Preferences.appRunCount <= appLaunchCountGreaterThan) return false
        if (Preferences.habitCount <= habitCountGreaterThan) return false
        if (Preferences.subscriptionScreenViewCount <= subscriptionViewCountGreaterThan) return false

        return true
    }

    fun applyThenSave(block: ConfigurableOffer.() -> Unit) {
        block()
        save()
    }

    /**
     * startedAt is written as its epoch millis string, or as null when the offer has not started.
     */
    fun save() {
        mapOf(
            OFFER_POSTFIX to offerPostfix,
            APP_LAUNCH_COUNT_GRATER_THAN to appLaunchCountGreaterThan.toString(),
            HABIT_COUNT_GREATER_THAN to habitCountGreaterThan.toString(),
            SUBSCRIPTION_VIEW_COUNT_GREATER_THAN to subscriptionViewCountGreaterThan.toString(),
            STARTED_AT to startedAt?.time?.toString(),
            VALIDITY_HOURS to validityHours.toString(),
            AFTER_SHOWING_TUTORIAL to afterShowingTutorial.toString(),
        ).let { configurableOfferMap ->
            Gson().toJson(configurableOfferMap)
        }.also { configurableOfferString ->
            Preferences.backingFieldConfigurableOffer = configurableOfferString
        }
    }

    /**
     * These are the field names in the stored JSON, so changing a value would leave strings saved
     * earlier under the old name.
     */
    companion object {
        private const val OFFER_POSTFIX = "offerPostfix"
        private const val APP_LAUNCH_COUNT_GRATER_THAN = "appLaunchCountGreaterThan"
        private const val HABIT_COUNT_GREATER_THAN = "habitCountGreaterThan"
        private const val SUBSCRIPTION_VIEW_COUNT_GREATER_THAN = "subscriptionViewCountGreaterThan"
        private const val STARTED_AT = "startedAt"
        private const val VALIDITY_HOURS = "validityHours"
        private const val AFTER_SHOWING_TUTORIAL = "afterShowingTutorial"
    }
}
