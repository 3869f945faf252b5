/*
 * Gson model of an application's type and numeric id; both stay null when absent.
 */
package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName

class ApplicationData {

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("id")
    private var id: Int? = null
}
