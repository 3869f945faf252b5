package com.garvonex.daldavex.app.manager

import androidx.annotation.Keep
import normalization.NormalizedValue

/** The four kinds of engage notification, each with its own config and show count. */
@Keep
enum class EngageNotificationType(override val normalizedString: String) : NormalizedValue {
    TYPE_1(normalizedString = "type1"),
    TYPE_2(normalizedString = "type2"),
    TYPE_3(normalizedString = "type3"),
    TYPE_4(normalizedString = "type4");

    companion object {
        /**
         * Returns null for any string that matches no entry.
         */
        fun fromNormalizedString(normalizedName: String): EngageNotificationType? {
            return enumValues<EngageNotificationType>().find { it: EngageNotificationType ->
                it.normalizedString == normalizedName
            }
        }
    }
}
