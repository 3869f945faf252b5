/*
 * Holds the scheduling settings for one engagement notification type: an hour interval, a show
 * count limit, an hour delay from first launch, a minimum gap from other types' last shows, and
 * preferred clock ranges. The companion's from builds one out of a nested map whose entries are
 * keyed by each type's normalized string, returning null rather than a partly filled object when a
 * field is absent.
 */
package com.garvonex.daldavex.model.data

import androidx.annotation.Keep
import app.calendar.SimplifiedClockUtils

import com.garvonex.daldavex.app.manager.EngageNotificationType

@Keep
data class EngageNotificationConfig(
    val everyHours: Int,
    val showCountUpTo: Int,
    val afterHoursFromFirstLaunch: Int,
    val minHoursBetweenLastShowOfOtherTypes: Int,
    val otherTypes: List<EngageNotificationType>,
    val recommendedHoursRanges: List<Pair<SimplifiedClock, SimplifiedClock>>,
) {
    companion object {
        private const val EVERY_HOURS = "everyHours"
        private const val SHOW_COUNT_UP_TO = "showCountUpTo"
        private const val AFTER_HOURS_FROM_FIRST_LAUNCH = "afterHoursFromFirstLaunch"
        private const val MIN_HOURS_BETWEEN_LAST_SHOW_OF_OTHER_TYPES = "minHoursBetweenLastShowOfOtherTypes"
        private const val OTHER_TYPES = "otherTypes"
        private const val RECOMMENDED_HOURS_RANGE = "recommendedHoursRanges"

        /**
         * Reads the config stored under the type's normalized string; null when the entry or one
         * of its fields is missing. otherTypes is comma-separated type names (unknown ones are
         * skipped); recommendedHoursRanges is comma-separated "HH:mm-HH:mm" ranges.
         */
        fun from(map: Map<*, *>, type: EngageNotificationType): EngageNotificationConfig? {
            val values = map[type.normalizedString] as? Map<*, *> ?: return null
            // The value is stringified first, so a stored number or numeric text both parse, while
            // non-numeric text throws NumberFormatException.
            fun int(key: String) = values[key]?.toString()?.toInt()
            // An empty string yields an empty list; otherwise only the whole string is trimmed, so
            // spaces after commas remain inside each piece.
            fun list(key: String) = values[key]?.toString()?.let { if (it.isEmpty()) emptyList() else it.trim().split(",") }
            // Each range is split on "-", unparseable clocks are dropped, and the first and last
            // survivors form the pair, so "09:00-12:00" gives (09:00, 12:00) and a lone clock
            // pairs with itself.
            return EngageNotificationConfig(
                everyHours = int(EVERY_HOURS) ?: return null,
                showCountUpTo = int(SHOW_COUNT_UP_TO) ?: return null,
                afterHoursFromFirstLaunch = int(AFTER_HOURS_FROM_FIRST_LAUNCH) ?: return null,
                minHoursBetweenLastShowOfOtherTypes = int(MIN_HOURS_BETWEEN_LAST_SHOW_OF_OTHER_TYPES) ?: return null,
                otherTypes = list(OTHER_TYPES)?.mapNotNull { EngageNotificationType.fromNormalizedString(it) } ?: return null,
                recommendedHoursRanges = list(RECOMMENDED_HOURS_RANGE)?.map { range ->
                    range.split("-").mapNotNull { SimplifiedClockUtils.parseClock(it) }.let { it.first() to it.last() }
                } ?: return null,
            )
        }
    }
}
