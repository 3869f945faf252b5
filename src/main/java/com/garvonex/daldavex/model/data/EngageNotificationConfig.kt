package com.garvonex.daldavex.model.data

import androidx.annotation.Keep

import com.garvonex.daldavex.app.manager.EngageNotificationManager

@Keep
data class EngageNotificationConfig(
    val everyHours: Int,
    val showCountUpTo: Int,
    val afterHoursFromFirstLaunch: Int,
    val minHoursBetweenLastShowOfOtherTypes: Int,
    val otherTypes: List<EngageNotificationManager.EngageNotificationType>,
    val recommendedHoursRanges: List<Pair<Int, Int>>,
) {
    /**
     * Each key string equals its property name.
     */
    companion object {
        private const val EVERY_HOURS = "everyHours"
        private const val SHOW_COUNT_UP_TO = "showCountUpTo"
        private const val AFTER_HOURS_FROM_FIRST_LAUNCH = "afterHoursFromFirstLaunch"
        private const val MIN_HOURS_BETWEEN_LAST_SHOW_OF_OTHER_TYPES = "minHoursBetweenLastShowOfOtherTypes"
        private const val OTHER_TYPES = "otherTypes"
        private const val RECOMMENDED_HOURS_RANGE = "recommendedHoursRanges"
    }
}
