/*
 * Holds a gift setting that becomes valid once enough whole hours have passed since the install
 * time stored in Preferences, along with a flag for a rating button.
 */
package com.garvonex.daldavex.model.data

import androidx.annotation.Keep

import com.garvonex.daldavex.app.manager.Preferences

import java.util.Date

@Keep
data class CustomPremiumGift(
    var afterHours: Int,
    val showRatingButton: Boolean,
) {
    fun isValid(): Boolean {
        val firstInstalledDateMillis = Preferences.firstInstalledDateMillis
        // Without a stored install date the elapsed time counts as zero hours
        val installedAtHours = if (firstInstalledDateMillis != null) {
            (Date().time - firstInstalledDateMillis.toLong()) / (60 * 60 * 1000)
        } else {
            0L
        }
        // Integer division truncates, so ninety minutes after install gives 1 hour: an afterHours
        // of 1 passes and 2 fails.
        return installedAtHours >= afterHours
    }

    companion object {
        private const val AFTER_HOURS = "afterHours"
        private const val SHOW_RATING_BUTTON = "showRatingButton"
    }
}
