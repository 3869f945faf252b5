package com.garvonex.daldavex.model.data

import androidx.annotation.Keep

import com.garvonex.daldavex.app.manager.EngageNotificationManager

import java.util.Date

@Keep
data class EngageNotificationShowValue(
    val engageNotificationType: EngageNotificationManager.EngageNotificationType,
    var showCount: Int,
    var lastShowTime: Date,
) {
    /**
     * Only showCount and lastShowTime have key strings here; engageNotificationType has none.
     */
    companion object {
        private const val SHOW_COUNT = "showCount"
        private const val LAST_SHOW_TIME = "lastShowTime"
    }
}
