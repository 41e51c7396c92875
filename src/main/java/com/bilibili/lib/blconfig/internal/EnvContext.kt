/*
 * Loads the JSON files under blconfig/ in the app's assets into typed values with Gson, each on
 * its first use and then kept.
 */
package com.bilibili.lib.blconfig.internal

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The environment: the pre-built A/B, config and JSON data that the app ships in its assets. */
class EnvContext(private val ctx: Context) {
    val preBuiltAB: ABBean by lazy { read("blconfig/ab.json", EnvContextPreBuiltABToken()) }
    val preBuiltConfig: Map<String, String> by lazy { read("blconfig/config.json", EnvContextPreBuiltConfigToken()) }
    val preBuiltJson: Map<String, Long> by lazy { read("blconfig/json.json", EnvContextPreBuiltJsonToken()) }

    /**
     * use closes the reader even when parsing throws; if open or parsing throws, lazy leaves the
     * value unset and tries again on the next access.
     */
    private fun <T> read(asset: String, token: TypeToken<T>): T =
        ctx.assets.open(asset).reader().use { Gson().fromJson(it, token.type) }
}
