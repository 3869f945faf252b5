/*
 * Models one chat message as Gson reads it, mapping raw fields from their JSON keys and deriving
 * read-only flags from them. The text-like properties turn blank strings into null on read, so
 * callers need only a null check. Most flags combine the sender in "from", the message "type" and
 * the nested broadcast; with no broadcast every broadcast flag is false, since each compares
 * through a safe call. fileData, attachmentsData and techDataInfo are mutable and carry no key
 * annotation, so they can be assigned after parsing.
 */
package com.synevik.library.repository.models.remote.messages

import com.synevik.library.repository.models.time.TimeData

import com.google.gson.annotations.SerializedName

internal open class NMessage {
    @SerializedName("id")
    val id: Int = 0

    @SerializedName("broadcastId")
    private val broadcastId: Int? = null

    @SerializedName("cid")
    val cid: String? = null

    // Blank texts are reported as null.
    @SerializedName("text")
    var text: String? = null
        get() = field?.takeIf { it.isNotBlank() }
        private set

    @SerializedName("subject")
    val subject: String? = null

    @SerializedName("agent")
    val agent: Int? = null

    @SerializedName("read")
    private val read: Boolean = false

    @SerializedName("createdAt")
    val createdAt: TimeData = TimeData()

    @SerializedName("updatedAt")
    private val updatedAt: TimeData? = null

    @SerializedName("notifyByEmail")
    private val notifyByEmail: Boolean = false

    @SerializedName("edited")
    private val edited: Boolean = false

    /**
     * Read with the same blank-to-null rule as text; the private setter leaves writes to Gson's
     * reflection and to this class.
     */
    @SerializedName("emailText")
    var emailText: String? = null
        get() = field?.takeIf { it.isNotBlank() }
        private set

    @SerializedName("htmlText")
    var htmlText: String? = null
        get() = field?.takeIf { it.isNotBlank() }
        private set

    @SerializedName("markdownText")
    var markdownText: String? = null
        get() = field?.takeIf { it.isNotBlank() }
        private set

    @SerializedName("customerNotified")
    private val customerNotified: Boolean = false

    @SerializedName("isResendIfUnseenDisabled")
    private val isResendIfUnseenDisabled: String? = null

    @SerializedName("chat")
    val chat: Int = 0

    @SerializedName("broadcastChat")
    val broadcastChat: Int = 0

    /**
     * Defaults to true, so a message whose reply lacks this key counts as accessible.
     */
    @SerializedName("accessibleByCustomers")
    private val accessibleByCustomers: Boolean = true

    @SerializedName("type")
    private val type: String? = null

    @SerializedName("unreadMessagesCount")
    private val unreadMessagesCount: Int = 0

    @SerializedName("from")
    val from: String = ""

    @SerializedName("broadcast")
    var broadcast: com.synevik.library.repository.models.remote.messages.NBroadcast? = null

    var fileData: com.synevik.library.repository.models.remote.messages.NFile? = null
    var attachmentsData: com.synevik.library.repository.models.remote.messages.NMessageAttachment? = null
    var techDataInfo: com.synevik.library.repository.models.remote.messages.NTechData? = null

    val isAccessibleByCustomers
        get() = accessibleByCustomers

    val isAgentBroadcast
        get() = from == MESSAGE_FROM_AGENT && broadcast != null

    /**
     * Needs both sendingType 1 and broadcast type 1; an agent broadcast with sendingType 1 and
     * type 3 gives false.
     */
    val isAgentBroadcastSendingTypeOne
        get() = isAgentBroadcast && (broadcast?.sendingType == 1) && isBroadcastOfTypeOne

    /**
     * Unlike the sending-type-one flag, this checks no broadcast type.
     */
    val isAgentBroadcastSendingTypeTwo
        get() = isAgentBroadcast && (broadcast?.sendingType == 2)

    val isTech
        get() = type == MESSAGE_TYPE_TECH

    val isBroadcastOfTypeOne
        get() = broadcast?.type == 1

    val isBroadcastOfTypeThree
        get() = broadcast?.type == 3

    val isEmail
        get() = type == MESSAGE_TYPE_EMAIL

    /**
     * False for a knowledge-base message until attachmentsData is set.
     */
    val isKnowledgeBaseWithAttachment
        get() = type == MESSAGE_TYPE_KNOWLEDGE_BASE && attachmentsData != null

    /**
     * Narrows the sending-type-two flag to broadcasts whose type is also 2.
     */
    val isAgentBroadcastOfTypeTwo
        get() = isAgentBroadcastSendingTypeTwo && broadcast?.type == 2

    /**
     * All three must hold: sender "agent", type "message" and customerNotified true.
     */
    val isCustomerNotifiedAgentMessage
        get() = from == MESSAGE_FROM_AGENT && type == MESSAGE_TYPE_MESSAGE && customerNotified

    val isEdited
        get() = edited

    val isRead
        get() = read

    companion object {
        const val MESSAGE_FROM_AGENT = "agent"
        const val MESSAGE_TYPE_EMAIL = "email"
        const val MESSAGE_TYPE_MESSAGE = "message"
        const val MESSAGE_TYPE_TECH = "tech"
        const val MESSAGE_TYPE_KNOWLEDGE_BASE = "knowledgeBase"
    }
}
