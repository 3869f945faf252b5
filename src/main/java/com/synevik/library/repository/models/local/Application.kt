package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName as b

class Application {

    /**
     * data stays null until assigned and has no accessor in this class.
     */
    @b("data")
    private var data: ApplicationData? = null
}
