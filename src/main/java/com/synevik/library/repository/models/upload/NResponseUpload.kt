/*
 * Gson model of the JSON returned by a file upload. Outside code can reach only url, publicId,
 * bytes, format and originalFilename, and of those it can write only url, publicId and
 * originalFilename. The remaining fields are private and unused in this class.
 */
package com.synevik.library.repository.models.upload

import com.google.gson.annotations.SerializedName

class NResponseUpload {
    @SerializedName("url")
    var url: String? = null

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("public_id")
    var publicId: String? = null

    @SerializedName("etag")
    private var etag: String? = null

    @SerializedName("width")
    private var width: Int? = null

    @SerializedName("version")
    private var version: Int? = null

    @SerializedName("created_at")
    private var createdAt: String? = null

    /**
     * Gson sets this field by reflection despite the private setter, so other code can only read
     * it.
     */
    @SerializedName("bytes")
    var bytes: Long? = null
        private set

    @SerializedName("signature")
    private var signature: String? = null

    @SerializedName("secure_url")
    private var secureUrl: String? = null

    @SerializedName("format")
    var format: String? = null
        private set

    @SerializedName("resource_type")
    private var resourceType: String? = null

    @SerializedName("tags")
    private var tags: List<*>? = null

    @SerializedName("height")
    private var height: Int? = null

    @SerializedName("original_filename")
    var originalFilename: String? = null
}
