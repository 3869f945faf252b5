/*
 * Holds a quote's text, optional author and its language, English by default.
 */
package com.garvonex.daldavex.model.data

import androidx.annotation.Keep

@Keep
data class Quote(
    val text: String,
    val author: String?,
    var language: Language = Language.ENGLISH,
)
