/*
 * Defines what every store offers: a snapshot of all entries and a batched write.
 */
package com.bilibili.lib.blkv

/** A key-value store kept in one file; values are String, Int, Long, Float, Boolean or Set<String>. */
interface RawKV {
    fun getAll(): Map<String, Any>

    /** Saves the changes in one write (a null value removes its key), after emptying the store when [clear] is set. */
    fun write(clear: Boolean, changes: Map<String, Any?>)

    /**
     * A value of another type under key gives def, as does no value.
     */
    fun getString(key: String, def: String?): String? = getAll()[key] as? String ?: def
}
