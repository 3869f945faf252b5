/*
 * Holds the rules for a timed offer and writes them as JSON text to
 * Preferences.backingFieldOfferType2. Callers check isValidToStart, set startedAt through
 * applyThenSave so the change is saved at once, and then ask isRunning whether the window of
 * daysToAppearAfterInstall days from that start is still open.
 */
package com.garvonex.daldavex.model.data

import androidx.annotation.Keep
import com.google.gson.Gson
import com.garvonex.daldavex.app.manager.Preferences
import java.util.Date

@Keep
data class OfferType2(
    var offerPostfix: String,
    var appLaunchCountGraterThan: Int,
    var habitCountGreaterThan: Int,
    var subscriptionViewCountGreaterThan: Int,
    var startedAt: Date? = null,
    var daysToAppearAfterInstall: Int = 0
) {
    fun applyThenSave(block: (OfferType2) -> Unit) {
        block(this)
        save()
    }

    fun isRunning(): Boolean {
        val startedAt = this.startedAt ?: return false
        // 86400000 ms = one day
        val endAt = startedAt.time + daysToAppearAfterInstall * 86400000L
        val now = Date().time

        // Both ends are inclusive: started at time T with 2 days, it runs from T to T + 172800000
        // ms; with 0 days, only at T itself.
        return now in startedAt.time..endAt
    }

    fun isValidToStart(): Boolean {
        when {
            isRunning() -> return false
            // Once startedAt is set, even after the window has ended, the offer never becomes
            // valid again.
            startedAt != null -> return false
            // Each counter must be strictly above its threshold, so a threshold of 0 needs at
            // least 1.
            Preferences.appRunCount <= appLaunchCountGraterThan -> return false
            Preferences.habitCount <= habitCountGreaterThan -> return false
            Preferences.subscriptionScreenViewCount <= subscriptionViewCountGreaterThan -> return false
            else -> return true
        }
    }

    fun save() {
        val map = linkedMapOf(
            OFFER_POSTFIX to offerPostfix,
            APP_LAUNCH_COUNT_GRATER_THAN to appLaunchCountGraterThan.toString(),
            HABIT_COUNT_GREATER_THAN to habitCountGreaterThan.toString(),
            SUBSCRIPTION_VIEW_COUNT_GREATER_THAN to subscriptionViewCountGreaterThan.toString(),
            STARTED_AT to startedAt?.time?.toString(),
            DAYS_TO_APPEAR_AFTER_INSTALL to daysToAppearAfterInstall.toString()
        )

        val json = Gson().toJson(map)
        Preferences.backingFieldOfferType2 = json
    }

    companion object {
        private val OFFER_POSTFIX = "offerPostfix"
        private val APP_LAUNCH_COUNT_GRATER_THAN = "appLaunchCountGraterThan"
        private val HABIT_COUNT_GREATER_THAN = "habitCountGreaterThan"
        private val SUBSCRIPTION_VIEW_COUNT_GREATER_THAN = "subscriptionViewCountGreaterThan"
        private val STARTED_AT = "startedAt"
        private val DAYS_TO_APPEAR_AFTER_INSTALL = "daysToAppearAfterInstall"
    }
}
