/*
 * Gson target for the data object of the application response. Only attributes is exposed; id,
 * type and the customer secret stay private.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.SerializedName

class ApplicationData {
    /**
     * May stay null when the JSON lacks attributes; GetApplicationResponse then returns fixed
     * defaults instead of reading flags.
     */
    @SerializedName("attributes")
    var attributes: AppAttributes? = null

    @SerializedName("customer_authentication_secret")
    @SuppressWarnings("unused")
    private var customerAuthenticationSecret: String? = null

    @SuppressWarnings("unused")
    @SerializedName("id")
    private var id: Int? = null

    @SuppressWarnings("unused")
    @SerializedName("type")
    private var type: String? = null

    constructor() {
    }

}
