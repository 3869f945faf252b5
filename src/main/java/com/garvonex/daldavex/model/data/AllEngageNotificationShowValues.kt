package com.garvonex.daldavex.model.data

import androidx.annotation.Keep
import com.garvonex.daldavex.app.manager.Preferences

@Keep
data class AllEngageNotificationShowValues(
    var engageNotificationsShowValueForType1: EngageNotificationShowValue?,
    var engageNotificationsShowValueForType2: EngageNotificationShowValue?,
    var engageNotificationsShowValueForType3: EngageNotificationShowValue?,
    var engageNotificationsShowValueForType4: EngageNotificationShowValue?,
) {

    /**
     * Runs the block on this instance and then persists it, so changes made in the block are
     * saved.
     */
    fun applyThenSave(block: AllEngageNotificationShowValues.() -> Unit) {
        block()
        save()
    }

    /**
     * Only non-null show values are written, keyed by the type's normalizedString. Counts and
     * epoch-millisecond times are stored as strings.
     */
    fun save() {
        arrayOf(
            engageNotificationsShowValueForType1,
            engageNotificationsShowValueForType2,
            engageNotificationsShowValueForType3,
            engageNotificationsShowValueForType4
        )
            .filterNotNull()
            .associate { showValue ->
                showValue.engageNotificationType.normalizedString to mapOf(
                    "showCount" to showValue.showCount.toString(),
                    "lastShowTime" to showValue.lastShowTime.time.toString()
                )
            }.let {
                // This replaces the whole stored map, so a type whose value is null here is
                // dropped from storage.
                Preferences.allEngageNotificationShowValue = it
            }
    }

    companion object {
        /**
         * Never returns null. A null or empty map gives an instance with every type null.
         */
        fun from(map: Map<String?, Map<String, String?>?>?): AllEngageNotificationShowValues? {
            if (map == null || map.isEmpty()) {
                return AllEngageNotificationShowValues(
                    engageNotificationsShowValueForType1 = null,
                    engageNotificationsShowValueForType2 = null,
                    engageNotificationsShowValueForType3 = null,
                    engageNotificationsShowValueForType4 = null,
                )
            }

            // Keys are trimmed to the text after their last '1', the same way as in
            // AllEngageNotificationConfig.
            return map.mapNotNull { entry ->
                entry.value?.let {
                    EngageNotificationShowValue.from(entry.key?.takeLastWhile { char -> char != '1' }, it)
                }
            }.let { showValues ->
                showValues.find { it.engageNotificationType == EngageNotificationType.TYPE1 }?.let { showValue1 ->
                    AllEngageNotificationShowValues(
                        engageNotificationsShowValueForType1 = showValue1,
                        engageNotificationsShowValueForType2 = showValues.find { it.engageNotificationType == EngageNotificationType.TYPE2 },
                        engageNotificationsShowValueForType3 = showValues.find { it.engageNotificationType == EngageNotificationType.TYPE3 },
                        engageNotificationsShowValueForType4 = showValues.find { it.engageNotificationType == EngageNotificationType.TYPE4 },
                    )
                } ?: run {
                    // Without a TYPE1 value, all four fields stay null, even if other types
                    // parsed.
                    AllEngageNotificationShowValues(
                        engageNotificationsShowValueForType1 = null,
                        engageNotificationsShowValueForType2 = null,
                        engageNotificationsShowValueForType3 = null,
                        engageNotificationsShowValueForType4 = null,
                    )
                }
            }
        }
    }
}
