/*
 * Gson deserializer that reads a Long from an element's JSON text and returns 0L for null or
 * unparsable input.
 */
package com.bilibili.lib.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class JsonInLongParser : JsonDeserializer<Long> {
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Long {
        try {
            // Parses the element's JSON form, so 42 gives 42L, while JSON null, 4.5 or the quoted
            // "42" throw and fall back to 0L.
            return json?.toString()?.toLong() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0L
    }
}
