/*
 * Keeps database metadata and persists it to Preferences as a string map; applyThenSave lets a
 * caller change fields and store the result in one call.
 */
package com.garvonex.daldavex.model.data

import androidx.annotation.Keep

import com.garvonex.daldavex.app.manager.Preferences

import java.util.Date

@Keep
data class DatabaseMeta(
    var congratsAppearedCreationDate: Date? = null
) {
    fun save() {
        val json = linkedMapOf(
            CONGRATS_APPEARED_CREATION_DATE to congratsAppearedCreationDate?.time?.toString()
        )
        Preferences.backingFieldDatabaseMeta = json
    }

    fun applyThenSave(block: DatabaseMeta.() -> Unit) {
        block()
        save()
    }

    companion object {
        private const val CONGRATS_APPEARED_CREATION_DATE = "congratsAppearedCreationDate"
    }
}
