/*
 * Resolves string config values with overrides layered over the pre-built config, and announces
 * each override so watchers can refresh. override stores the value before emitting the key, so a
 * collector that re-reads gets the new value.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.ConcurrentHashMap

/** Config values: an override set for a key wins over the pre-built config. */
class OverrideConfig(private val env: EnvContext) {
    private val overrides = ConcurrentHashMap<String, String>()
    /**
     * With 64 extra slots and DROP_OLDEST, tryEmit always succeeds, so override never waits; a
     * slow collector loses the oldest keys.
     */
    private val keys = MutableSharedFlow<String>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Each key whose override is set. */
    val keyObservable: Flow<String> = keys

    operator fun get(key: String): String? = overrides[key] ?: env.preBuiltConfig[key]

    fun get(key: String, def: String): String = get(key) ?: def

    fun override(key: String, value: String) {
        overrides[key] = value
        keys.tryEmit(key)
    }

    /** The current value, then the value again each time [key] changes. */
    fun getAsync(key: String, def: String): Flow<String> = flow {
        OverrideConfigGetAsyncEmitter(this@OverrideConfig, key, def).emitValue(this)
        OverrideConfigGetAsyncRecovery(this@OverrideConfig, key, def).recover(this)
    }
}
