/*
 * Wraps the optional text returned under the "info" key.
 */
package com.synevik.library.repository.models.remote.knowledge_base.rating

import com.google.gson.annotations.SerializedName

internal data class NRatingMessage(
        @SerializedName("info") val info: String = ""
)
