/*
 * Suspends while collecting the shared UID flow, clearing the ABSource cache for each UID emitted.
 */
package com.bilibili.lib.blconfig.internal

internal class ABSourceUidCollector(private val source: ABSource) {
    suspend fun collectUids() {
        CommonContext.uidPublisher.collect(ABSourceCacheClearer(source))
    }
}
