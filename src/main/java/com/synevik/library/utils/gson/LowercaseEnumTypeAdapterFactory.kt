/*
 * A Gson factory that reads and writes any enum as the lowercase form of its constants' toString,
 * using Locale.US. create builds one map from lowercase text to constant for each enum type it is
 * given, and returns an adapter that uses that map for reading. For non-enum types it returns
 * null, so Gson goes on to its other factories.
 */
package com.synevik.library.utils.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Locale

class LowercaseEnumTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType as? Class<*>
        if (rawType == null || !rawType.isEnum) {
            return null
        }
        // Keys come from toString, lowercased: a constant ACTIVE is keyed "active". Constants
        // whose text differs only in case share one key, and toMap keeps the last one.
        val lowercaseToConstant = rawType.enumConstants?.map {
            it.toString().lowercase(Locale.US) to it
        }.orEmpty().toMap()
        return object : TypeAdapter<T>() {
            @Suppress("UNCHECKED_CAST")
            override fun read(reader: JsonReader) =
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    null
                } else {
                    // The lookup is case-sensitive against the lowercase keys. "active" gives
                    // ACTIVE, but "Active" or an unknown string gives null, not an error.
                    lowercaseToConstant[reader.nextString()] as T?
                }

            override fun write(writer: JsonWriter, value: T?) {
                if (value == null) {
                    writer.nullValue()
                } else {
                    // Writing uses the same lowercasing as the map keys, so a written value reads
                    // back as the same constant.
                    writer.value(value.toString().lowercase(Locale.US))
                }
            }
        }
    }
}
