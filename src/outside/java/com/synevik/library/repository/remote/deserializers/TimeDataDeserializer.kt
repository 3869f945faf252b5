/*
 * Gson deserializer that turns a time value into TimeData milliseconds. A whole number counts as
 * seconds, and ten digits, a dot and three digits count as seconds with milliseconds. Any other
 * string is tried against three date-time patterns.
 */
package com.synevik.library.repository.remote.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.synevik.library.repository.models.time.TimeData
import com.synevik.library.utils.extensions.fromDateTimeToMillis

import java.lang.reflect.Type

class TimeDataDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        val timeData = TimeData()

        // JSON null gives a TimeData whose timeMilliseconds keeps its default.
        if (json !is JsonNull) {
            var value = json.asString
            // A plain number is a timestamp in seconds
            value.toLongOrNull()?.let {
                timeData.timeMilliseconds = it * 1000
            } ?: run {
                // For example, 1234567890.123 loses its dot and becomes 1234567890123
                // milliseconds.
                if (Regex("\\d{10}\\.\\d{3}").matches(value)) {
                    value = value.replace(".", "")
                    timeData.timeMilliseconds = value.toLongOrNull() ?: 0
                } else {
                    // Patterns run from most to least precise, and the first to give a positive
                    // result wins.
                    val dateTimeFormats = listOf(
                        "yyyy-MM-dd HH:mm:ss.SSS",
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd HH:mm",
                    )
                    var dateMillis = 0L
                    for (dateTimeFormat in dateTimeFormats) {
                        val parsedMillis = value.fromDateTimeToMillis(dateTimeFormat)
                        if (parsedMillis > 0) {
                            dateMillis = parsedMillis
                            break
                        }
                    }
                    // If no pattern gives a positive value, the time is 0.
                    timeData.timeMilliseconds = dateMillis
                }
            }
        }

        return timeData
    }
}
