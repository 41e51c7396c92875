/*
 * Reads one JSON object into the Int and Long fields of Numbers through JsonInIntParser and
 * JsonInLongParser. Plain numbers come through unchanged.
 */
package com.bilibili.lib.gson

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonInParsersTest {
    class Numbers(val i: Int, val l: Long)

    private val gson = GsonBuilder()
        .registerTypeAdapter(Int::class.java, JsonInIntParser())
        .registerTypeAdapter(Long::class.java, JsonInLongParser())
        .create()

    private fun parse(i: String, l: String) = gson.fromJson("{\"i\":$i,\"l\":$l}", Numbers::class.java)

    @Test
    fun numbersParseAndNullQuotedOrOutOfRangeGiveZero() {
        val numbers = parse("-42", "9000000000")
        assertEquals(-42, numbers.i)
        assertEquals(9000000000L, numbers.l)
        /**
         * A JSON null, a quoted number, or a value past the field's range gives zero instead of
         * failing; 3000000000 exceeds Int's 2147483647, and the 20-digit value exceeds Long's
         * maximum.
         */
        for ((i, l) in listOf("null" to "null", "\"7\"" to "\"7\"", "3000000000" to "99999999999999999999")) {
            val zero = parse(i, l)
            assertEquals(0, zero.i)
            assertEquals(0L, zero.l)
        }
    }
}
