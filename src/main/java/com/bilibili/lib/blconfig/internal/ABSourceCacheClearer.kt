/*
 * Empties the ABSource cache each time a value arrives, ignoring the value itself, while holding
 * the cache's lock.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.FlowCollector

internal class ABSourceCacheClearer(private val source: ABSource) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        synchronized(source.mCache) {
            source.mCache.clear()
        }
    }
}
