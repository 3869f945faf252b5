package com.garvonex.daldavex.model.data

import androidx.annotation.Keep

@Keep
data class IslamicContent(
    val id: Int,
    val text: String,
    var repetition: Int,
    val benefits: String?,
    val type: IslamicContentType = IslamicContentType.DHIKR
) {
    /**
     * Equality depends only on id, so entries sharing an id but differing in text or repetition
     * compare equal; the hash is the id too, so equal entries share it.
     */
    override fun equals(other: Any?): Boolean {
        return other is IslamicContent && this.id == other.id
    }

    override fun hashCode(): Int {
        return id
    }
}
