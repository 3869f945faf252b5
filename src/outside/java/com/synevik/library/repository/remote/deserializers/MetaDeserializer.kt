/*
 * Gson deserializer that builds an Event from the JSON and copies its signature string from either
 * a lowercase or a capitalized key.
 */
package com.synevik.library.repository.remote.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.synevik.library.repository.models.socket.Event

import java.lang.reflect.Type

class MetaDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        // A new plain Gson does the parsing, so no adapters registered on the caller's Gson apply
        // to it.
        val event = Gson().fromJson(json, Event::class.java)

        val jsonElement = json.asJsonObject

        // When both keys exist, the lowercase one wins; when neither exists, the signature stays
        // as the first parse left it.
        val key = if (jsonElement.has("signature")) "signature" else "Signature"

        if (jsonElement.has(key)) {
            val jsonSignature = jsonElement[key]
            val signature = jsonSignature.asString
            event.signature = signature
        }
        return event
    }
}
