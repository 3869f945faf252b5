/*
 * Wraps the message list; an absent "data" key leaves it empty.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

internal data class NMessagesResponse(
    @SerializedName("data") val data: List<NMessage> = listOf()
)
