/*
 * Holds an hour and minute pair that can be formatted as 12-hour or 24-hour text and compared with
 * other clocks.
 */
package com.garvonex.daldavex.model.data

import androidx.annotation.Keep
import normalization.NormalizedValue
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

@Keep
data class SimplifiedClock(val hour: Int, val minute: Int) : Comparable<SimplifiedClock>,
    NormalizedValue {

    /**
     * Minutes since midnight, used by the isAfter and isBefore family: 9:05 gives 545.
     */
    private fun toMinutes() = hour * 60 + minute

    fun getFormattedTime(is24Hours: Boolean = false): String {
        val timeFormatter =
            DateTimeFormatter.ofPattern(if (is24Hours) "HH:mm" else "hh:mm a", Locale.getDefault())
        // LocalTime.of throws DateTimeException when hour is outside 0..23 or minute is outside
        // 0..59.
        val localTime = LocalTime.of(hour, minute)
        return timeFormatter.format(localTime)
    }

    fun isAfter(simplifiedClock: SimplifiedClock): Boolean =
        this.toMinutes() > simplifiedClock.toMinutes()

    fun isAfterOrEqual(simplifiedClock: SimplifiedClock): Boolean =
        this.toMinutes() >= simplifiedClock.toMinutes()

    fun isBefore(simplifiedClock: SimplifiedClock): Boolean =
        this.toMinutes() < simplifiedClock.toMinutes()

    fun isBeforeOrEqual(simplifiedClock: SimplifiedClock): Boolean =
        this.toMinutes() <= simplifiedClock.toMinutes()

    /**
     * Both ends are inclusive. When simplifiedClock1 is later than simplifiedClock2 this never
     * holds, so ranges that cross midnight are not matched.
     */
    fun isBetween(simplifiedClock1: SimplifiedClock, simplifiedClock2: SimplifiedClock): Boolean =
        isAfterOrEqual(simplifiedClock1) && isBeforeOrEqual(simplifiedClock2)

    /**
     * Orders by the padded string, which sorts like the time while both fields have two digits:
     * "09:05" comes before "10:00", although unpadded "9" would sort after "1".
     */
    override fun compareTo(other: SimplifiedClock): Int =
        if (normalizedString == other.normalizedString) 0 else if (normalizedString > other.normalizedString) 1 else -1

    // Zero-padded "HH:mm" form, used for ordering
    override val normalizedString: String = hour.toString().padStart(2, '0') + ":" + minute.toString().padStart(2, '0')

    companion object
}
