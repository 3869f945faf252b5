/*
 * Holds one support agent's profile as Gson reads it from a JSON object, mapping snake_case keys
 * such as full_name and is_online onto Kotlin properties.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.SerializedName

data class NApplicationAgent(
    @SerializedName("id")
    val id: Int,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("role")
    private val role: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("locale")
    private val locale: String,
    @SerializedName("is_online")
    val isOnline: Boolean,
    @SerializedName("is_disabled")
    val isDisabled: Boolean,
    @SerializedName("is_visible")
    val isVisible: Boolean,
){
    /**
     * The no-argument constructor sets every field to zero, an empty string or false, so an
     * instance can be built without any JSON values.
     */
    constructor(): this(
        0,
        "", "", "", "", false, false, false)
}
