/*
 * Handles a thrown error by switching the collector to live updates: a fresh delegate-or-fallback
 * value each time keyObservable reports this key.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class OverrideFFGetAsyncWithDelegateHandler(
    private val ff: OverrideFF,
    private val key: String,
    private val defVal: Boolean?,
    private val fallback: ((String, Boolean?) -> Boolean?)?
) : suspend (FlowCollector<Boolean?>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Boolean?>, e: Throwable) {

        // The throwable e is dropped, not rethrown.
        collector.emitAll(OverrideFFDelegateMapFlow(
            OverrideFFKeyFilterFlow(ff.keyObservable, key),
            ff,
            key,
            defVal,
            fallback
        ))
    }
}
