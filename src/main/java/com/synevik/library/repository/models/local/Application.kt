/*
 * Gson wrapper holding the application reference under the JSON key data.
 */
package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName

class Application {

    @SerializedName("data")
    private var data: ApplicationData? = null
}
