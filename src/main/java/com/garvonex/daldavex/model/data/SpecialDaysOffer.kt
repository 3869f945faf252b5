/*
 * Describes an offer tied to a range of calendar days, with an optional tutorial gate and a
 * screenVersion that defaults to 1. isValid checks whether today, taken from AppFactory.today(),
 * falls in the range. getRemainingSeconds counts down from the current clock to the end of
 * endDayIncluded in the device's default time zone.
 */
package com.garvonex.daldavex.model.data

import androidx.annotation.Keep
import app.calendar.CalendarDay
import com.garvonex.daldavex.app.manager.Preferences
import app.helpers.AppFactory
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import java.util.Date

@Keep
data class SpecialDaysOffer(
    var startDay: CalendarDay,
    var endDayIncluded: CalendarDay,
    var offerPostfix: String,
    var afterShowingTutorial: Boolean,
    var screenVersion: Int = SCREEN_VERSION_DEFAULT
) {
    /**
     * Both days are inclusive and compared as key text. The tutorial requirement is
     * checked first.
     */
    fun isValid(): Boolean {
        if (afterShowingTutorial && !Preferences.inAppTutorialPassed) {
            return false
        }
        val today = AppFactory.today()
        return today.key >= startDay.key &&
                today.key <= endDayIncluded.key
    }

    // Seconds left until 23:59:59 of the last offer day
    fun getRemainingSeconds(): Long {
        val calendarDate = endDayIncluded
        val endOfDay = LocalTime.of(23, 59, 59, 0)
        // LocalDate.of throws if the day's year, month and day do not form a real date.
        val endDateTime = LocalDateTime.of(
            LocalDate.of(
                calendarDate.year,
                calendarDate.month,
                calendarDate.day
            ), endOfDay
        )

        val now = Date().time
        // The deadline is resolved in the system default zone, so the same offer ends at different
        // instants on devices set to different zones.
        val endTimestamp = DateTimeUtils.toDate(endDateTime.atZone(ZoneId.systemDefault()).toInstant()).time
        val diffMillis = endTimestamp - now

        // startDay is not consulted, so before the offer begins this still counts down to the end
        // day. Once the deadline has passed it returns 0. At 23:58:59 local time, 60500 ms remain
        // and truncate to 60.
        return if (diffMillis <= 0) {
            0
        } else {
            diffMillis / 1000
        }
    }

    companion object {
        private const val SPECIAL_DAYS_OFFER = "Special Days Offer"
        private const val START_DAY = "startDay"
        private const val END_DAY_INCLUDED = "endDayIncluded"
        private const val OFFER_POSTFIX = "offerPostfix"
        private const val SCREEN_VERSION = "screenVersion"
        private const val AFTER_SHOWING_TUTORIAL = "afterShowingTutorial"
        private const val SCREEN_VERSION_DEFAULT = 1
    }
}
