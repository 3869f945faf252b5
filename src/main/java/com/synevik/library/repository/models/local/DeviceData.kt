package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName as b

class DeviceData {

    /**
     * attributes stays null until assigned, so readers must handle null.
     */
    @b("attributes")
    var attributes: Attributes? = null

    @b("type")
    private var type: String? = null

    @b("relationships")
    private var relationships: Relationships? = null
}
