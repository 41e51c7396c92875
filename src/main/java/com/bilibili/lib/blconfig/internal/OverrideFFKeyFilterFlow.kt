/*
 * Cold flow that narrows an upstream string flow to emissions of one key, via
 * OverrideFFKeyFilterCollector on each collect.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OverrideFFKeyFilterFlow(private val upstream: Flow<String>, private val key: String) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(OverrideFFKeyFilterCollector(collector, key))
    }

}
