package com.synevik.library.repository.models.local

import d.l.e.q.b

class Device {

    /**
     * data stays null until assigned, so readers must handle null.
     */
    @b("data")
    var data: DeviceData? = null
}
