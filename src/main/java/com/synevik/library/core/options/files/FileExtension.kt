/*
 * Describes a titled group of file extensions that can be serialized. Equality and hashing cover
 * the title and the array contents, so two instances with equal extension lists match.
 */
package com.synevik.library.core.options.files

import java.io.Serializable

data class FileExtension(val title: String, val extensions: Array<String>) : Serializable {

    /**
     * A single extension is wrapped in a one-element array.
     */
    constructor(title: String, extension: String) : this(title, arrayOf(extension))

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileExtension

        if (title != other.title) return false
        if (!extensions.contentEquals(other.extensions)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + extensions.contentHashCode()
        return result
    }
}
