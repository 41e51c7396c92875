/*
 * Reads a config key through a parser into a typed value, or as a flow that first emits the
 * current value and then follows updates on the config's key stream.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Config values read as [T]: a value that [parse] turns down, or no value, gives the default. */
class TypedContract<T>(private val config: OverrideConfig, private val parse: (String) -> T?) {
    /**
     * A parser returning null counts as absent: with parse = String::toIntOrNull, the value "abc"
     * gives def.
     */
    fun get(key: String, def: T): T = config[key]?.let(parse) ?: def

    /** The current value, then the value again each time [key] changes. */
    fun getAsync(key: String, def: T): Flow<T> = flow {
        emit(get(key, def))
        config.keyObservable.collect(
            TypedContractKeyFilterCollector(TypedContractMapCollector(this, this@TypedContract, key, def), key)
        )
    }
}
