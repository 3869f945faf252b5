package com.synevik.library.repository.models.local

import d.l.e.q.b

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
