/*
 * Gson model of device details, each field mapped to a snake_case JSON key. Every property has an
 * initializer, so keys missing from the JSON keep their defaults: null for all of them except
 * sessions.
 */
package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName

class Attributes {

    @SerializedName("device_manufacturer")
    var deviceManufacturer: String? = null

    @SerializedName("device_model")
    var deviceModel: String? = null

    @SerializedName("os_version")
    var osVersion: String? = null

    @SerializedName("push_enabled")
    var pushEnabled: Boolean? = null

    @SerializedName("sdk_version")
    var sdkVersion: String? = null

    @SerializedName("locale")
    var locale: String? = null

    @SerializedName("network")
    var network: String? = null

    @SerializedName("first_launch")
    private var firstLaunch: String? = null

    @SerializedName("last_seen")
    private var lastSeen: String? = null

    /**
     * Free and total space are Longs, so they can hold values beyond the Int range.
     */
    @SerializedName("device_free_space")
    private var deviceFreeSpace: Long? = null

    @SerializedName("device_total_space")
    private var deviceTotalSpace: Long? = null

    /**
     * Non-null with a default of 0, so a missing sessions key reads as zero rather than null.
     */
    @SerializedName("sessions")
    var sessions: Int = 0

    @SerializedName("device_id")
    var id: String? = null

    @SerializedName("timezone")
    var timezone: String? = null

    @SerializedName("jailbroken")
    private var jailbroken: Boolean? = null

    @SerializedName("device_free_memory")
    var deviceFreeMemory: Long? = null

    @SerializedName("app_version")
    var appVersion: String? = null

}
