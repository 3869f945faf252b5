/*
 * Records how many times one engagement notification type has been shown and when it last
 * appeared, rebuilt by from out of a nested map keyed by the type's normalized string.
 */
package com.garvonex.daldavex.model.data

import androidx.annotation.Keep

import com.garvonex.daldavex.app.manager.EngageNotificationType

import java.util.Date

@Keep
data class EngageNotificationShowValue(
    val engageNotificationType: EngageNotificationType,
    var showCount: Int,
    var lastShowTime: Date,
) {
    companion object {
        private const val SHOW_COUNT = "showCount"
        private const val LAST_SHOW_TIME = "lastShowTime"

        /** Reads the show count and epoch-millisecond last show time stored under the type's normalized string. */
        fun from(map: Map<*, *>?, type: EngageNotificationType): EngageNotificationShowValue? {
            val values = map?.get(type.normalizedString) as? Map<*, *> ?: return null
            // Values are stringified before parsing, so numeric and text entries both work, while
            // non-numeric text throws NumberFormatException rather than returning null.
            val showCount = values[SHOW_COUNT]?.toString()?.toInt() ?: return null
            val lastShowTime = values[LAST_SHOW_TIME]?.toString()?.toLong() ?: return null
            return EngageNotificationShowValue(type, showCount, Date(lastShowTime))
        }
    }
}
