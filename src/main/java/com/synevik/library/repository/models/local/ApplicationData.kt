package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName as b

class ApplicationData {

    @b("type")
    private var type: String? = null

    /**
     * id is a nullable Int, so an absent value stays distinct from zero.
     */
    @b("id")
    private var id: Int? = null
}
