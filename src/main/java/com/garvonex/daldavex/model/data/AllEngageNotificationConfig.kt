package com.garvonex.daldavex.model.data

import androidx.annotation.Keep
import com.garvonex.daldavex.app.manager.EngageNotificationType
import com.google.gson.Gson

@Keep
data class AllEngageNotificationConfig(
    val engageNotificationsConfigForType1: EngageNotificationConfig?,
    val engageNotificationsConfigForType2: EngageNotificationConfig?,
    val engageNotificationsConfigForType3: EngageNotificationConfig?,
    val engageNotificationsConfigForType4: EngageNotificationConfig?,
) {
    companion object {
        /** Returns null for empty text or text that decodes to null. */
        fun fromString(json: String): AllEngageNotificationConfig? {
            if (json.isEmpty()) return null
            return from(Gson().fromJson(json, Map::class.java))
        }

        /** Returns null only when the map is null; each type's config is read from the same map. */
        fun from(o: Map<*, *>?): AllEngageNotificationConfig? = o?.let {
            AllEngageNotificationConfig(
                engageNotificationsConfigForType1 = EngageNotificationConfig.from(it, EngageNotificationType.TYPE_1),
                engageNotificationsConfigForType2 = EngageNotificationConfig.from(it, EngageNotificationType.TYPE_2),
                engageNotificationsConfigForType3 = EngageNotificationConfig.from(it, EngageNotificationType.TYPE_3),
                engageNotificationsConfigForType4 = EngageNotificationConfig.from(it, EngageNotificationType.TYPE_4),
            )
        }
    }
}
