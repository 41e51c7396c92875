/*
 * A flow that turns each upstream emission into a fresh lookup of the key, so only the timing of
 * upstream values matters, never their content.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OverrideConfigValueFlow(
    private val upstream: Flow<String>,
    private val config: OverrideConfig,
    private val key: String,
    private val defVal: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(OverrideConfigValueMapper(collector, config, key, defVal))
    }
}
