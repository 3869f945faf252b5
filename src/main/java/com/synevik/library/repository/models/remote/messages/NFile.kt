/*
 * Carries a file's metadata as sent in a message. The reply may name the extension under either of
 * two keys, so both are kept nullable and resolved below.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

internal data class NFile(
    @SerializedName("resource_type") val resourceType: String = "",
    @SerializedName("extensions") val extensions: String? = null,
    @SerializedName("extension") val extension: String? = null,
    @SerializedName("cdn_name") val cdnName: String = "",
    @SerializedName("original_filename") val originalFilename: String = "",
    @SerializedName("size") val size: Long = 0
) {
    // Prefers "extensions" and falls back to "extension".
    val resolvedExtension: String?
        get() = extensions ?: extension
}
