/*
 * Body of a single-shot flow: reads the key once from the delegate, falls back when that gives
 * null, and emits exactly one Boolean?.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.FlowCollector

internal class OverrideFFGetAsyncWithDelegateFlow(
    private val ff: OverrideFF,
    private val key: String,
    private val defVal: Boolean?,
    private val fallback: ((String, Boolean?) -> Boolean?)?
) : suspend (FlowCollector<Boolean?>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Boolean?>) {
        val delegateResult = ff.delegate.getAB(key, defVal)
        // The result stays null if no fallback is set.
        val result = delegateResult ?: fallback?.invoke(key, defVal)
        collector.emit(result)
    }
}
