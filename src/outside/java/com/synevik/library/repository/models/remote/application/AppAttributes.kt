/*
 * Holds the application's settings as Gson reads them from the attributes object. Most fields are
 * private; only the flags that GetApplicationResponse turns into feature switches and displayName
 * are exposed.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.SerializedName

data class AppAttributes (
    @SerializedName("allow_file_attachment")
    val allowFileAttachment: Boolean,
    @SerializedName("api_code")
    private val apiCode: String,
    @SerializedName("api_instruction")
    private val apiInstruction: String,
    @SerializedName("api_instruction_subject")
    private val apiInstructionSubject: String,
    @SerializedName("display_name")
    val displayName: String,
    @SerializedName("gcm_api_key")
    private val gcmApiKey: String,
    @SerializedName("icon")
    private val icon: String?,
    @SerializedName("is_active")
    private val isActive: Boolean,
    @SerializedName("name")
    private val name: String,
    @SerializedName("platform")
    private val platform: String,
    @SerializedName("secret")
    private val secret: String,
    @SerializedName("show_widget_for")
    private val showWidgetFor: ShowWidgetFor,
    @SerializedName("sound_disabled")
    private val soundDisabled: Boolean,
    @SerializedName("white_label")
    val brandingDisabled: Boolean,
    @SerializedName("disable_end_chat_option")
    val isEndChatDisabled: Boolean,
    @SerializedName("waiting_message")
    val isWaitingMessageEnabled: Boolean
){
    /**
     * Defaults every flag to false and every string to "", with icon as the only null, giving a
     * usable instance when no JSON is present.
     */
    constructor(): this(
        false,
        "",
        "",
        "",
        "",
        "",
        null,
        false,
        "",
        "",
        "",
        ShowWidgetFor(),
        false,
        false,
        false,
        false,
    )
}
