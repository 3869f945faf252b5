/*
 * Carries the data of one chat push notification between components. It is built either from a
 * Firebase RemoteMessage's string map, with a fallback for each missing key, or rebuilt from a
 * Parcel. writeToParcel and createFromParcel must keep the same field order so values land back in
 * the right properties.
 */
package com.synevik.library.repository.models.push

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.annotations.SerializedName
import d.l.a.d.q.g
import d.n.a.g.g.d_2

data class HCPushDataModel(
    @SerializedName("app")
    private val app: String,
    @SerializedName("type")
    private val type: String,
    @SerializedName("color")
    val color: String,
    @SerializedName("authorName")
    val authorName: String,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("chatId")
    val chatId: Int,
    @SerializedName("isNewChat")
    private val isNewChat: Boolean,
    @SerializedName("isBroadcast")
    val isBroadcast: Boolean,
    @SerializedName("sender")
    private val from: String,
    @SerializedName("fileType")
    val fileType: String?,
    @SerializedName("organization")
    private val organization: String?,
    @SerializedName("badge")
    val badge: Int,
) : Parcelable {

    /**
     * The no-argument constructor leaves avatar, text, fileType and organization null and chatId
     * and badge at 0, but uses the same color string the message constructor falls back to.
     */
    constructor(): this(
        "",
        "",
        "#ffea6069",
        "",
        null,
        null,
        0,
        false,
        false,
        "",
        null,
        null,
        0
    )

    /**
     * Each key is read from message.data, which holds only strings. Numbers go through
     * toIntOrNull, so "12" gives 12 while "12a" or a missing key gives -1 for chatId and 1 for
     * badge. Booleans go through toBoolean, so only "true" in any letter case gives true. avatar
     * passes through g.p only when the key is present, whereas text is always handed to d_2.j_2.a,
     * even when it is null.
     */
    constructor(message: RemoteMessage): this(
        message.data["app"] ?: "agent",
        message.data["type"] ?: "message",
        message.data["color"] ?: "#ffea6069",
        message.data["authorName"] ?: "Agent",
        message.data["avatar"]?.let { g.p(it) },
        d_2.j_2.a(message.data["text"]),
        message.data["chatId"]?.toIntOrNull() ?: -1,
        message.data["isNewChat"]?.toBoolean() ?: false,
        message.data["isBroadcast"]?.toBoolean() ?: false,
        message.data["sender"] ?: "agent",
        message.data["fileType"],
        message.data["organization"],
        message.data["badge"]?.toIntOrNull() ?: 1,
    )

    /** PARCELABLE **/

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel field for field;
        // swapping two strings would silently exchange their values.
        parcel.writeString(app)
        parcel.writeString(type)
        parcel.writeString(color)
        parcel.writeString(authorName)
        parcel.writeString(avatar)
        parcel.writeString(text)
        parcel.writeInt(chatId)
        // Parcel has no boolean write here, so each flag is stored as one byte, 1 or 0, and read
        // back as "not zero".
        parcel.writeByte(if (isNewChat) 1 else 0)
        parcel.writeByte(if (isBroadcast) 1 else 0)
        parcel.writeString(from)
        parcel.writeString(fileType)
        parcel.writeString(organization)
        parcel.writeInt(badge)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields in the order writeToParcel wrote them. A null string read into a non-null field
     * (app, type, color, authorName, from) becomes "" instead of failing.
     */
    companion object CREATOR : Parcelable.Creator<HCPushDataModel> {
        override fun createFromParcel(parcel: Parcel): HCPushDataModel {
            return HCPushDataModel(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readByte() != 0.toByte(),
                parcel.readByte() != 0.toByte(),
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<HCPushDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
