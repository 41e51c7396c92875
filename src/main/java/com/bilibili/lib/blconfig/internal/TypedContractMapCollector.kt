/*
 * Ignores each string's content and emits a fresh contract.get(key, defVal) read, so every
 * upstream signal yields one typed value.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.FlowCollector

internal class TypedContractMapCollector<T>(
    private val downstream: FlowCollector<T>,
    private val contract: TypedContract<T>,
    private val key: String,
    private val defVal: T
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(contract.get(key, defVal))
    }
}
