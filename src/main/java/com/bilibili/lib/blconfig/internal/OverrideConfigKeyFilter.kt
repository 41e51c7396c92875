/*
 * A collector wrapper that forwards only values equal to the key, so key "a" passes "a" and drops
 * "ab".
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.FlowCollector

internal class OverrideConfigKeyFilter(
    private val collector: FlowCollector<String>,
    private val key: String
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value == key) {
            collector.emit(value)
        }
    }
}
