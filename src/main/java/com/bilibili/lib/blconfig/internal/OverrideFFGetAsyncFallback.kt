package com.bilibili.lib.blconfig.internal

internal class OverrideFFGetAsyncFallback(private val ff: OverrideFF) : (String, Boolean?) -> Boolean? {

    override fun invoke(key: String, defVal: Boolean?): Boolean? {
        // Reads ff.realFF, not ff.delegate, passing defVal as its default.
        return ff.realFF.get(key, defVal)
    }

}
