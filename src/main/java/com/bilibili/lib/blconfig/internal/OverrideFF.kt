/*
 * Answers boolean feature flags from the A/B source, falls back to a typed config reader, and lets
 * callers override a flag at runtime. override writes straight into the A/B source's override map,
 * so later get calls see it, then announces the key.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Feature flags: the answer of [delegate] (an override set for a key, else the A/B answer, else the default), else
 * the real flag.
 */
class OverrideFF(val delegate: ABSource, val realFF: TypedContract<Boolean?>) {
    private val keys = MutableSharedFlow<String>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Each key whose override is set. */
    val keyObservable: Flow<String> = keys

    /**
     * getAB already returns def when there is no override or A/B answer, so realFF is asked only
     * when def is null as well.
     */
    fun get(key: String, def: Boolean?): Boolean? =
        delegate.getAB(key, def) ?: realFF.get(key, def)

    fun override(key: String, value: Boolean) {
        delegate.overrides[key] = value
        keys.tryEmit(key)
    }

    /** The delegate's answer, else what [fallback] gives (the real flag by default), else null. */
    fun getAsync(
        key: String,
        def: Boolean?,
        fallback: ((String, Boolean?) -> Boolean?)? = OverrideFFGetAsyncFallback(this)
    ): Flow<Boolean?> = flow(OverrideFFGetAsyncWithDelegateFlow(this, key, def, fallback))
        .catch(OverrideFFGetAsyncWithDelegateHandler(this, key, def, fallback))
}
