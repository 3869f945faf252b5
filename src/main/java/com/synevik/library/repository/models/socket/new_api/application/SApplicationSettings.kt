/*
 * Gson model of chat application settings from the socket API; every field is nullable, so a key
 * missing from the JSON leaves that setting null.
 */
package com.synevik.library.repository.models.socket.new_api.application

import com.google.gson.annotations.SerializedName

data class SApplicationSettings(
    @SerializedName("displayName")
    val displayName: String? = null,

    @SerializedName("allowFileAttachment")
    val allowFileAttachment: Boolean? = null,

    @SerializedName("androidWaitingMessage")
    val waitingMessage: Boolean? = null,

    @SerializedName("disableEndChatOption")
    val endChatDisabled: Boolean? = null,

    @SerializedName("whiteLabel")
    val brandingDisabled: Boolean? = null
)
