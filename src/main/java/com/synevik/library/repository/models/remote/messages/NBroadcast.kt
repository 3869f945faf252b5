/*
 * Describes the broadcast a message belongs to; NMessage tests its type and sendingType values to
 * derive its flags.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

internal data class NBroadcast(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("sendingType") val sendingType: Int = 0,
    @SerializedName("chat") val broadcastChat: Int = 0
)
