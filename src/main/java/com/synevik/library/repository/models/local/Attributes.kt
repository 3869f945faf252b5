package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName as b

class Attributes {

    @b("device_manufacturer")
    var deviceManufacturer: String? = null

    @b("device_model")
    var deviceModel: String? = null

    @b("os_version")
    var osVersion: String? = null

    @b("push_enabled")
    var pushEnabled: Boolean? = null

    @b("sdk_version")
    var sdkVersion: String? = null

    @b("locale")
    var locale: String? = null

    @b("network")
    var network: String? = null

    @b("first_launch")
    private var firstLaunch: String? = null

    @b("last_seen")
    private var lastSeen: String? = null

    /**
     * These are Long, so values above Int.MAX_VALUE fit.
     */
    @b("device_free_space")
    private var deviceFreeSpace: Long? = null

    @b("device_total_space")
    private var deviceTotalSpace: Long? = null

    /**
     * This is the only non-null field here: it reads 0, never null, when unset.
     */
    @b("sessions")
    var sessions: Int = 0

    @b("device_id")
    var id: String? = null

    @b("timezone")
    var timezone: String? = null

    @b("jailbroken")
    private var jailbroken: Boolean? = null

    @b("device_free_memory")
    var deviceFreeMemory: Long? = null

    @b("app_version")
    var appVersion: String? = null

}
