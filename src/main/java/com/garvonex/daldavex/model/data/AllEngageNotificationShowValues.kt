/*
 * Keeps a show count and last show time for each of the four engage notification types, where a
 * type with no record is null. load builds the object from the map stored in Preferences, and each
 * type's entry is read by its own from method. Changes are made on the vars and persisted through
 * applyThenSave or save, which write all non-null types back as one map.
 */
package com.garvonex.daldavex.model.data

import androidx.annotation.Keep
import com.garvonex.daldavex.app.manager.EngageNotificationType
import com.garvonex.daldavex.app.manager.Preferences

@Keep
data class AllEngageNotificationShowValues(
    var engageNotificationsShowValueForType1: EngageNotificationShowValue?,
    var engageNotificationsShowValueForType2: EngageNotificationShowValue?,
    var engageNotificationsShowValueForType3: EngageNotificationShowValue?,
    var engageNotificationsShowValueForType4: EngageNotificationShowValue?,
) {

    /**
     * The block runs on this instance before save, so every change made inside it reaches
     * Preferences in a single write; vars changed outside this call are stored only when save is
     * next called.
     */
    fun applyThenSave(block: AllEngageNotificationShowValues.() -> Unit) {
        block()
        save()
    }

    /**
     * Each non-null value becomes an entry keyed by its type's normalizedString, holding showCount
     * and lastShowTime in epoch millis, both as strings. For example, count 2 becomes "showCount"
     * to "2". A null type gets no entry in the map assigned. If two values share a type, associate
     * keeps the later one.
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
                Preferences.backingFieldAllEngageNotificationShowValue = it
            }
    }

    companion object {
        /** Reads the stored show values; anything stored that is not a map counts as none. */
        fun load(): AllEngageNotificationShowValues = from(Preferences.backingFieldAllEngageNotificationShowValue as? Map<*, *>)

        /** Never returns null; a type with no stored value is null. */
        fun from(map: Map<*, *>?): AllEngageNotificationShowValues = AllEngageNotificationShowValues(
            engageNotificationsShowValueForType1 = EngageNotificationShowValue.from(map, EngageNotificationType.TYPE_1),
            engageNotificationsShowValueForType2 = EngageNotificationShowValue.from(map, EngageNotificationType.TYPE_2),
            engageNotificationsShowValueForType3 = EngageNotificationShowValue.from(map, EngageNotificationType.TYPE_3),
            engageNotificationsShowValueForType4 = EngageNotificationShowValue.from(map, EngageNotificationType.TYPE_4),
        )
    }
}
