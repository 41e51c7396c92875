/*
 * Emits a single snapshot of the key's value from OverrideConfig into a supplied collector,
 * passing the default through to config.get.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.FlowCollector

internal class OverrideConfigGetAsyncEmitter(
    private val config: OverrideConfig,
    private val key: String,
    private val defVal: String
) {
    suspend fun emitValue(collector: FlowCollector<String>) {
        collector.emit(config.get(key, defVal))
    }
}
