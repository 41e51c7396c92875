/*
 * A collector that replaces every received value with config.get(key, defVal) and forwards it, so
 * repeated triggers can yield repeated identical values.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.FlowCollector

internal class OverrideConfigValueMapper(
    private val collector: FlowCollector<String>,
    private val config: OverrideConfig,
    private val key: String,
    private val defVal: String
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        /* 从重写中获取键值。 */
        collector.emit(config.get(key, defVal))
    }
}
