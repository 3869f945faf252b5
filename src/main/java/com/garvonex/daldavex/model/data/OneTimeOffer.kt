/*
 * Describes a one-time offer limited to a calendar date range, with a claim period that runs
 * claimDurationInMinutes from startedAt, and writes it as JSON text to
 * Preferences.backingFieldOneTimeOffer. isValidToStart gates a new start on the date range and
 * three usage counters. Callers then set startedAt through applyThenSave so the change is saved at
 * once, and isRunning tracks the claim window.
 */
package com.garvonex.daldavex.model.data

import androidx.annotation.Keep
import app.calendar.CalendarDay
import app.helpers.AppFactory
import com.garvonex.daldavex.app.manager.Preferences
import com.google.gson.Gson
import java.util.Date

@Keep
data class OneTimeOffer(
    var startDay: CalendarDay,
    var endDay: CalendarDay,
    var offerPostfix: String,
    var claimDurationInMinutes: Int,
    var appLaunchCountGraterThan: Int,
    var habitCountGreaterThan: Int,
    var subscriptionViewCountGreaterThan: Int,
    var startedAt: Date? = null
) {
    fun applyThenSave(block: (OneTimeOffer) -> Unit) {
        block(this)
        save()
    }

    /**
     * Converts minutes to milliseconds in Int arithmetic, e.g. 30 minutes gives 1800000.
     */
    fun claimDurationInMillis() = claimDurationInMinutes * 60 * 1000

    fun isRunning(): Boolean {
        val startedAt = this.startedAt ?: return false
        val endAt = startedAt.time + claimDurationInMillis()
        val now = Date().time

        // Inclusive on both ends, so a 30-minute offer started at T runs until T + 1800000 ms.
        return now in startedAt.time..endAt
    }

    fun isValidToStart(): Boolean {
        when {
            isRunning() -> return false
            // Fails unless today.isOnOrAfter(startDay) and today.isBefore(endDay) both hold;
            // unlike OfferType2, a past startedAt does not block a new start.
            AppFactory.today().let { today -> !(today.isOnOrAfter(startDay) && today.isBefore(endDay)) } -> return false
            // Each usage counter must be strictly greater than its threshold.
            Preferences.appRunCount <= appLaunchCountGraterThan -> return false
            Preferences.habitCount <= habitCountGreaterThan -> return false
            Preferences.subscriptionScreenViewCount <= subscriptionViewCountGreaterThan -> return false
            else -> return true
        }
    }

    fun save() {
        // Delegates to the companion so the JSON layout is defined in one place.
        Companion.save(this)
    }

    companion object {
        private val OFFER_POSTFIX = "offerPostfix"
        private val START_DAY = "startDay"
        private val END_DAY = "endDay"
        private val CLAIM_DURATION_IN_MINUTES = "claimDurationInMinutes"
        private val APP_LAUNCH_COUNT_GRATER_THAN = "appLaunchCountGraterThan"
        private val HABIT_COUNT_GREATER_THAN = "habitCountGreaterThan"
        private val SUBSCRIPTION_VIEW_COUNT_GREATER_THAN = "subscriptionViewCountGreaterThan"
        private val STARTED_AT = "startedAt"

        /** Stores the offer as JSON text; days as their normalized strings, numbers as text. */
        fun save(offer: OneTimeOffer) {
            Preferences.backingFieldOneTimeOffer = Gson().toJson(linkedMapOf(
                START_DAY to offer.startDay.key,
                END_DAY to offer.endDay.key,
                OFFER_POSTFIX to offer.offerPostfix,
                CLAIM_DURATION_IN_MINUTES to offer.claimDurationInMinutes.toString(),
                APP_LAUNCH_COUNT_GRATER_THAN to offer.appLaunchCountGraterThan.toString(),
                HABIT_COUNT_GREATER_THAN to offer.habitCountGreaterThan.toString(),
                SUBSCRIPTION_VIEW_COUNT_GREATER_THAN to offer.subscriptionViewCountGreaterThan.toString(),
                STARTED_AT to offer.startedAt?.time?.toString()
            ))
        }
    }
}
