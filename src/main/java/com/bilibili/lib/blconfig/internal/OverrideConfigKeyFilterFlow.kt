/*
 * Each time this flow is collected, it collects its upstream through OverrideConfigKeyFilter, so
 * only emissions equal to the key reach the collector.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OverrideConfigKeyFilterFlow(
    private val upstream: Flow<String>,
    private val key: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(OverrideConfigKeyFilter(collector, key))
    }
}
