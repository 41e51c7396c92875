/*
 * Robolectric tests for the config layer: prebuilt values read through EnvContext, string config
 * with overrides, typed parsing, feature flags built from ABSource and a typed config, and uid
 * publishing in CommonContext. Flow results are captured with collectWhile around synchronous
 * override calls, so every value a flow emits during those calls is recorded. Overrides are meant
 * to reach both get and the flows already being collected.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BLConfigTest {
    private val env = EnvContext(RuntimeEnvironment.getApplication())

    /** Collects [flow] while [block] runs; the collector has subscribed before the block starts. */
    private fun <T> collectWhile(flow: kotlinx.coroutines.flow.Flow<T>, block: () -> Unit): List<T> = runBlocking {
        val got = mutableListOf<T>()
        // The Unconfined dispatcher runs the collector in place until its first suspension, which
        // is how it subscribes before block runs.
        val job = launch(Dispatchers.Unconfined) { flow.collect { got += it } }
        block()
        // runBlocking waits for its child jobs, so the collector is cancelled before got is
        // returned.
        job.cancel()
        got
    }

    @Test
    fun preBuiltDataIsReadFromTheAppsAssets() {
        assertEquals(mapOf("ab.sample" to true), env.preBuiltAB.ab)
        assertEquals("on", env.preBuiltConfig["config.sample"])
        assertEquals(mapOf("json.sample" to 1L), env.preBuiltJson)
    }

    @Test
    fun configIsOverriddenAndFollowedThroughGetAsync() {
        val config = OverrideConfig(env)
        // A key with no value returns the given default.
        assertEquals("def", config.get("config.none", "def"))
        val seen = collectWhile(config.getAsync("config.sample", "def")) {
            config.override("config.other", "x")
            config.override("config.sample", "off")
        }
        // The override of config.other emits nothing to the config.sample flow, so only the
        // initial value and the change are seen.
        assertEquals(listOf("on", "off"), seen)
        assertEquals("off", config.get("config.sample", "def"))
    }

    @Test
    fun featureFlagTakesTheDelegateThenTheRealFlag() = runBlocking {
        val config = OverrideConfig(env)
        // toBooleanStrictOrNull accepts only the exact texts "true" and "false"; any other text
        // becomes null.
        val ff = OverrideFF(ABSource(env), TypedContract(config, String::toBooleanStrictOrNull))
        assertEquals(listOf(true), ff.getAsync("ab.sample", null).toList())
        assertEquals(listOf(true), ff.getAsync("ff.sample", null).toList())
        assertNull(ff.getAsync("ff.sample", null, null).first())
        ff.override("ff.sample", false)
        // An override also wins in the synchronous get.
        assertEquals(false, ff.get("ff.sample", null))
    }

    @Test
    fun overrideIsWhatGetAsyncEmitsAndFollowsAnError() = runBlocking {
        val ff = OverrideFF(ABSource(env), TypedContract(OverrideConfig(env), String::toBooleanStrictOrNull))
        ff.override("bar.ff.x", true)
        assertEquals(listOf(true), ff.getAsync("bar.ff.x", null).toList())
        val failing: (String, Boolean?) -> Boolean? = { _, _ -> throw IllegalStateException("down") }
        assertEquals(ff.getAsync("ff.sample", false).first(), ff.get("ff.sample", false))
        // The delegate always throws, yet the collector sees only the override made during the
        // block.
        val seen = collectWhile(ff.getAsync("ff.sample", null, failing)) { ff.override("ff.sample", false) }
        assertEquals(listOf(false), seen)
    }

    @Test
    fun typedValueFollowsItsKeyAndFallsBackOnUnparsableText() {
        val config = OverrideConfig(env)
        val typed = TypedContract(config, String::toLongOrNull)
        val seen = collectWhile(typed.getAsync("typed.n", 0L)) {
            config.override("typed.n", "5")
            config.override("typed.other", "6")
            config.override("typed.n", "five")
        }
        // The flow starts at the default 0. It then parses "5" to 5, ignores typed.other, and
        // falls back to 0 when "five" cannot be parsed.
        assertEquals(listOf(0L, 5L, 0L), seen)
    }

    @Test
    fun publishedUidEmptiesTheABCacheAndDefaultsHold() {
        val source = ABSource(env)
        assertEquals(true, source.getAB("ab.sample", null))
        // The lookup above filled the AB cache.
        assertFalse(source.mCache.isEmpty())
        // publishUid suspends, so it runs inside runBlocking.
        runBlocking { CommonContext.publishUid(42L) }
        assertTrue(source.mCache.isEmpty())
        // The published uid is not kept in the replay cache, and uid() still returns -1.
        assertTrue(CommonContext.uidPublisher.replayCache.isEmpty())
        assertEquals(-1L, CommonContext.uid())
        assertSame(CommonContextNoopReporter, CommonContext.reporter)
    }
}
