/*
 * Gson target for the meta block of the agents data, holding one private notify event.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.socket.Event

class Meta {
    @SerializedName("notify")
    private var notify: Event? = null

    constructor()
}
