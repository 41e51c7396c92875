/*
 * Passes on only strings equal to key (by ==); all others are dropped without any signal.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.FlowCollector

internal class OverrideFFKeyFilterCollector(private val downstream: FlowCollector<String>, private val key: String) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (value == key) {
            downstream.emit(value)
        }
    }

}
