/*
 * Maps each upstream string signal to a Boolean? for one key by asking the delegate; the string's
 * content is ignored.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.FlowCollector

internal class OverrideFFDelegateMapCollector(
    private val downstream: FlowCollector<Boolean?>,
    private val ff: OverrideFF,
    private val key: String,
    private val defVal: Boolean?,
    private val fallback: ((String, Boolean?) -> Boolean?)?
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        val delegateResult = ff.delegate.getAB(key, defVal)
        // The fallback runs only on a null delegate result; with no fallback set, null goes
        // downstream.
        val result = delegateResult ?: fallback?.invoke(key, defVal)
        downstream.emit(result)
    }

}
