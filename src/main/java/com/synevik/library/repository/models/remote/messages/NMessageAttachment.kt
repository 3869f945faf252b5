/*
 * Holds an attachment's id, preview and title; NMessage keeps one in attachmentsData for its
 * knowledge-base check.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

internal data class NMessageAttachment(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("preview") val preview: String = "",
    @SerializedName("title") val title: String = ""
)
