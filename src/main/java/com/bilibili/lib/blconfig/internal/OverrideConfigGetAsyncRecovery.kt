/*
 * Feeds a collector a fresh config.get result each time keyObservable reports the matching key,
 * and keys that do not match emit nothing.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class OverrideConfigGetAsyncRecovery(
    private val config: OverrideConfig,
    private val key: String,
    private val defVal: String
) {
    suspend fun recover(collector: FlowCollector<String>) {
        // emitAll suspends for as long as keyObservable keeps emitting, so this call returns only
        // once that flow completes.
        collector.emitAll(
            /* 发现与指定键相同的键。 */
            OverrideConfigKeyFilterFlow(config.keyObservable, key)
                /* 从重写中获取键值。 */
                .let {
                    OverrideConfigValueFlow(it, config, key, defVal)
                }
        )
    }
}
