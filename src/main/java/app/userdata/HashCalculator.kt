package app.userdata

import app.calc.HashedDoc
import app.util2.AppUtils
import com.garvonex.daldavex.model.enums.HashedDocType
import java.security.MessageDigest

/**
 * The hashes of the documents last backed up (the hashedDoc table): a document is pushed again only
 * when the hash of its content changed. DocHasher is the same under the restore's names.
 */
object HashCalculator {
    @JvmField val habitRepository = this
    @JvmField val store = this

    /** The SHA-256 of the document's content, its keys in a fixed order. */
    fun computeHash(data: Any?): String =
        MessageDigest.getInstance("SHA-256").digest(canonical(data).toByteArray())
            .joinToString("") { "%02x".format(it) }

    fun hash(data: Any?) = computeHash(data)

    private fun canonical(value: Any?): String = when (value) {
        is Map<*, *> -> value.entries.sortedBy { it.key.toString() }
            .joinToString(",", "{", "}") { "\"${it.key}\":" + canonical(it.value) }
        is Iterable<*> -> value.joinToString(",", "[", "]") { canonical(it) }
        is String -> "\"" + value.replace("\"", "\\\"") + "\""
        else -> value.toString()
    }

    fun getHashes(type: HashedDocType): List<HashedDoc> =
        AppUtils.rows("hashedDoc", "WHERE hashedDocType = ?", type.normalizedString).map {
            HashedDoc(it["docKey"] as String, type, it["docHash"] as String)
        }

    /** Whether the user document differs from the one last backed up. */
    fun hasChanged(userData: Map<String, Any?>): Boolean =
        getHashes(HashedDocType.USER).firstOrNull()?.docHash != computeHash(userData)

    suspend fun saveTask(doc: HashedDoc) {
        AppUtils.insertRows("hashedDoc", listOf(mapOf("docKey" to doc.docKey, "hashedDocType" to doc.hashedDocType.normalizedString, "docHash" to doc.docHash)))
    }

    suspend fun save(doc: HashedDoc) = saveTask(doc)

    /** Forgets the hash of a document that the backup deleted. */
    suspend fun delete(docKey: String, type: HashedDocType) {
        com.garvonex.daldavex.app.App.instance.getDatabase().openHelper.writableDatabase
            .delete("hashedDoc", "docKey = ? AND hashedDocType = ?", arrayOf(docKey, type.normalizedString))
    }
}

/** The restore's name for [HashCalculator]. */
typealias DocHasher = HashCalculator
