/*
 * Top-level Gson wrapper placing a device's data under the key data.
 */
package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName

class Device {

    @SerializedName("data")
    var data: DeviceData? = null
}
