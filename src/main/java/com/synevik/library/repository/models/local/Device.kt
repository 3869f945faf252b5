package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName as b

class Device {

    /**
     * data stays null until assigned, so readers must handle null.
     */
    @b("data")
    var data: DeviceData? = null
}
