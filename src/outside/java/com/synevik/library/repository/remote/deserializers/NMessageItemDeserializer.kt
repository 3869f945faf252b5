/*
 * Gson deserializer that builds an NMessage and then sets its nested parts by hand. techData, file
 * and attachments are parsed only when they are not JSON arrays. When the message has flat
 * broadcast fields but no broadcast object, a broadcast is built from those fields. All parsing
 * goes through a private Gson that carries the TimeData adapter, so time fields are handled by
 * TimeDataDeserializer.
 */
package com.synevik.library.repository.remote.deserializers

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.synevik.library.repository.models.remote.messages.NBroadcast
import com.synevik.library.repository.models.remote.messages.NFile
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.remote.messages.NMessageAttachment
import com.synevik.library.repository.models.remote.messages.NTechData
import com.synevik.library.repository.models.time.TimeData

import java.lang.reflect.Type

class NMessageItemDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        // A new Gson is built on each call and knows only the TimeData adapter, not the context's
        // other adapters.
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(TimeData::class.java, TimeDataDeserializer())
        val gson = gsonBuilder.create()
        val nMessage = gson.fromJson(json, NMessage::class.java)
        val jsonObject = json.asJsonObject

        // TechData deserialization.
        if (jsonObject.has("techData")) {
            val jsonTechData = jsonObject["techData"]
            // Any array value is skipped, so techDataInfo stays as the first parse set it; file
            // and attachments below follow the same rule.
            if (jsonTechData !is JsonArray) {
                val nTechData = gson.fromJson(jsonTechData, NTechData::class.java)
                nMessage.techDataInfo = nTechData
            }
        }

        // Files deserialization.
        if (jsonObject.has("file")) {
            val jsonFiles = jsonObject["file"]
            if (jsonFiles !is JsonArray) {
                val nFile = gson.fromJson(jsonFiles, NFile::class.java)
                nMessage.fileData = nFile
            }
        }

        // Broadcast deserialization.
        if (!jsonObject.has("broadcast") && jsonObject.has("broadcastId")) {
            try {
                // Each null result falls back to 0; for example, a null broadcastType yields
                // broadcastType 0.
                val broadcastId = d.l.a.d.q.g.h(jsonObject, "broadcastId") ?: 0
                val broadcastType = d.l.a.d.q.g.h(jsonObject, "broadcastType") ?: 0
                val broadcastSendingType =
                    d.l.a.d.q.g.h(jsonObject, "broadcastSendingType") ?: 0
                val broadcastChat = d.l.a.d.q.g.h(jsonObject, "broadcastChat") ?: 0

                val nBroadcast = NBroadcast(
                    id = broadcastId,
                    broadcastType = broadcastType,
                    broadcastSendingType = broadcastSendingType,
                    chatApplication = broadcastChat
                )
                nMessage.broadcast = nBroadcast
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // NMessageAttachment deserialization.
        if (jsonObject.has("attachments")) {
            val jsonAttachments = jsonObject["attachments"]
            if (jsonAttachments !is JsonArray) {
                val nMessageAttachment =
                    gson.fromJson(jsonAttachments, NMessageAttachment::class.java)
                nMessage.attachmentsData = nMessageAttachment
            }
        }
        return nMessage
    }
}
