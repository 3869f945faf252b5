/*
 * Device payload with public attributes plus private type and relationships, the latter linking to
 * the application.
 */
package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName

class DeviceData {

    @SerializedName("attributes")
    var attributes: Attributes? = null

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("relationships")
    private var relationships: Relationships? = null
}
