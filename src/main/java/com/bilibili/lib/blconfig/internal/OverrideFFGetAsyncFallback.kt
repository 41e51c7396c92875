package com.bilibili.lib.blconfig.internal

internal class OverrideFFGetAsyncFallback(private val ff: OverrideFF) : (String, Boolean?) -> Boolean? {

    override fun invoke(key: String, b: Boolean?): Boolean? {
        // Reads ff.realFF, not ff.delegate, passing b as its default.
        return ff.realFF.get(key, b)
    }

}
