/*
 * Top-level rating reply: "data" falls back to an all-default NRatingData when absent, while
 * "message" stays null unless the reply carries one.
 */
package com.synevik.library.repository.models.remote.knowledge_base.rating

import com.google.gson.annotations.SerializedName

internal data class NRatingResponse(
        @SerializedName("data") val data: com.synevik.library.repository.models.remote.knowledge_base.rating.NRatingData = com.synevik.library.repository.models.remote.knowledge_base.rating.NRatingData(),
        @SerializedName("message") val message: com.synevik.library.repository.models.remote.knowledge_base.rating.NRatingMessage? = null
)
