/*
 * Gson model of a user status change; its accessors turn a missing online or blocked flag into
 * false.
 */
package com.synevik.library.repository.models.socket.new_api.onliner

import com.google.gson.annotations.SerializedName

data class SUserChanged(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("online")
    val online: Boolean? = null,

    @SerializedName("blocked")
    private val isBlocked: Boolean? = null,

    @SerializedName("unsubscribed")
    val isUnsubscribed: Boolean? = null,
) {
    fun isBlocked(): Boolean {
        return isBlocked ?: false
    }

    /**
     * Lets callers tell an absent blocked key apart from an explicit false, which isBlocked()
     * reports the same way.
     */
    fun hasBlockedStatus(): Boolean {
        return isBlocked != null
    }

    fun isOnline(): Boolean {
        return online ?: false
    }
}
