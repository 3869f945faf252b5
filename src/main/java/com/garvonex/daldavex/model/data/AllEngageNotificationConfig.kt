package com.garvonex.daldavex.model.data

import androidx.annotation.Keep

@Keep
data class AllEngageNotificationConfig(
    val engageNotificationsConfigForType1: EngageNotificationConfig?,
    val engageNotificationsConfigForType2: EngageNotificationConfig?,
    val engageNotificationsConfigForType3: EngageNotificationConfig?,
    val engageNotificationsConfigForType4: EngageNotificationConfig?,
) {
    companion object {
        /**
         * Returns null only when the input map is null; an empty map yields an instance with all
         * four configs null.
         */
        fun from(o: Map<String?, Map<String, Any?>?>?): AllEngageNotificationConfig? {
            val notifications = o?.entries?.mapNotNull { entry ->
                entry.value?.let {
                    // Keeps the characters after the last '1' in the key, so "a1b" becomes "b"; a
                    // key with no '1' is passed whole.
                    EngageNotificationConfig.from(entry.key?.takeLastWhile { it != '1' }, it)
                }
            }
            // If two entries map to the same type, find keeps the first one.
            return notifications?.let {
                AllEngageNotificationConfig(
                    engageNotificationsConfigForType1 = notifications.find { it.engageNotificationType == EngageNotificationType.TYPE1 },
                    engageNotificationsConfigForType2 = notifications.find { it.engageNotificationType == EngageNotificationType.TYPE2 },
                    engageNotificationsConfigForType3 = notifications.find { it.engageNotificationType == EngageNotificationType.TYPE3 },
                    engageNotificationsConfigForType4 = notifications.find { it.engageNotificationType == EngageNotificationType.TYPE4 },
                )
            }
        }

    }
}
