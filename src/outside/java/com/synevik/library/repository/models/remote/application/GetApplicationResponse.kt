/*
 * Top-level Gson target for the application response, holding application data, agents and team
 * and chat visibility. Its derived properties turn the nested attributes flags into feature
 * switches, each with its own default when data or attributes is missing.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.SerializedName

class GetApplicationResponse {
    @SerializedName("data")
    var applicationData: ApplicationData? = null

    @SerializedName("agents")
    var agents: Agents? = null

    @SerializedName("is_team_online")
    var isTeamOnline: Boolean? = null

    @SerializedName("is_mobile")
    private var isMobile: Boolean? = null

    @SerializedName("is_chat_visible")
    var isChatVisible: Boolean? = null

    @SuppressWarnings("unused")
    @SerializedName("operating_hours")
    private var operatingHours: Any? = null

    @SuppressWarnings("unused")
    @SerializedName("included")
    private var included: List<Any>? = null

    /**
     * Defaults to true when either level is null; otherwise returns allowFileAttachment unchanged.
     */
    val isFileAttachmentAllowed: Boolean
        get() {
            if (applicationData == null || applicationData!!.attributes == null)
                return true
            return applicationData!!.attributes!!.allowFileAttachment
        }

    /**
     * Inverts brandingDisabled, so a white_label of true yields false; with no attributes,
     * branding is treated as enabled.
     */
    val isBrandingEnabled: Boolean
        get() {
            if (applicationData?.attributes == null)
                return true
            return !applicationData!!.attributes!!.brandingDisabled
        }

    /**
     * Unlike the other switches, this one defaults to false, so end chat stays hidden when
     * attributes are missing; with disable_end_chat_option false, it returns true.
     */
    val isEndChatEnabled: Boolean
        get() {
            if (applicationData?.attributes == null)
                return false
            return !applicationData!!.attributes!!.isEndChatDisabled
        }

    /**
     * Defaults to true when attributes are missing; otherwise the waiting_message flag is passed
     * through unchanged.
     */
    val isWaitingMessageEnabledForApp: Boolean
        get() {
            if (applicationData?.attributes == null)
                return true
            return applicationData!!.attributes!!.isWaitingMessageEnabled
        }

    constructor()
}
