/*
 * Gson target for the agents block of the application response, a map from integer keys to agent
 * profiles next to a private meta object.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.SerializedName

class Agents {
    @SerializedName("data")
    var agentsData: Map<Int, NApplicationAgent>? = null

    @SuppressWarnings("unused")
    @SerializedName("meta")
    private var meta: Meta? = null
}
