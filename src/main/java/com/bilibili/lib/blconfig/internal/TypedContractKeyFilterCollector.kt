/*
 * Forwards an upstream string only when it equals key, so later stages react to that key alone.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.FlowCollector

internal class TypedContractKeyFilterCollector(
    private val downstream: FlowCollector<String>,
    private val key: String
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (key == value) {
            downstream.emit(value)
        }
    }

}
