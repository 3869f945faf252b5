/*
 * Links a device payload to its application under the key application.
 */
package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName

class Relationships {

    @SerializedName("application")
    private var application: Application? = null
}
