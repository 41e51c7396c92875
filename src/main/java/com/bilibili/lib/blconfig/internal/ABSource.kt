/*
 * Answers A/B questions by key, checking overrides first, then a memo of earlier answers from the
 * pre-built data. Construction starts collecting uids at once, on an unconfined coroutine.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/** A feature flag's override, else its A/B answer from the pre-built data, cached until the uid changes. */
class ABSource(private val env: EnvContext) {
    internal val mCache = HashMap<String, Boolean>()
    internal val overrides = ConcurrentHashMap<String, Boolean>()

    init {
        CoroutineScope(Dispatchers.Unconfined).launch { ABSourceUidCollector(this@ABSource).collectUids() }
    }

    fun getAB(key: String, def: Boolean?): Boolean? = overrides[key] ?: synchronized(mCache) {
        // Only answers found in the pre-built data are memoised; a missing key is looked up again
        // on each call and yields def.
        mCache[key] ?: env.preBuiltAB.ab?.get(key)?.also { mCache[key] = it }
    } ?: def
}
