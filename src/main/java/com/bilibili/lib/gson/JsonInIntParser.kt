/*
 * Gson deserializer that reads an Int from an element's JSON text and returns 0 for null or
 * unparsable input.
 */
package com.bilibili.lib.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class JsonInIntParser : JsonDeserializer<Int> {

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Int {
        try {
            // Parses the element's JSON form, so 42 gives 42, while JSON null, 4.5 or the quoted
            // "42" throw and fall back to 0.
            return json?.toString()?.toInt() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }
}
