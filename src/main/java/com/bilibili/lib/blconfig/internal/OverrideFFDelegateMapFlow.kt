/*
 * Wraps a string flow so each emission becomes a fresh Boolean? read for one key. Collecting it
 * collects the upstream through OverrideFFDelegateMapCollector, so it does nothing until
 * collected.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OverrideFFDelegateMapFlow(
    private val upstream: Flow<String>,
    private val ff: OverrideFF,
    private val key: String,
    private val defVal: Boolean?,
    private val fallback: ((String, Boolean?) -> Boolean?)?
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(
            OverrideFFDelegateMapCollector(
                collector,
                ff,
                key,
                defVal,
                fallback
            )
        )
    }

}
