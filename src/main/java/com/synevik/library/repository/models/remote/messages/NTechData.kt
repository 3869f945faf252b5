/*
 * Holds the extra fields of a technical message, each nullable so a missing key stays null instead
 * of taking a default. The department fields are private, so callers can read only the others.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

internal data class NTechData(
        @SerializedName("agentName") val agentName: String? = null,
        @SerializedName("agentId") val agentId: Int? = null,
        @SerializedName("departmentName") private val departmentName: String? = null,
        @SerializedName("departmentId") private val departmentId: Int? = null,
        @SerializedName("agent") val agent: String? = null,
        @SerializedName("rating") val rating: Int? = null,
        @SerializedName("time_to_close") val timeToClose: String? = null,
        @SerializedName("status") val status: Int? = null
)
