/*
 * Wraps a single message under "data", null when the key is absent.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

internal class NSentResponse {
    @SerializedName("data")
    val data: NMessage? = null
}
