/*
 * Adds deferred saving to the store contract, which the SharedPreferences adapter uses for
 * apply().
 */
package com.bilibili.lib.blkv.internal

import com.bilibili.lib.blkv.RawKV

/** A store that takes changes in memory at once and saves them to its file later, as SharedPreferences.apply does. */
internal interface Batchable : RawKV {
    fun writeLater(clear: Boolean, changes: Map<String, Any?>)
}
