/*
 * Drives NeuronsBridgeCompat and NeuronsBridgeImpl with a fixed host Delegate and collects every
 * event the bridge hands to the callback given at initialize. Each test then asserts on what would
 * be reported: log id, category, page type, extend map and whether it runs in the current process.
 * setUp initializes again before each test, and JUnit gives each test a fresh events list. The
 * host's public extend fields are merged into every event and win over same-named event fields,
 * while track also adds version tags.
 */
package com.bilibili.lib.neuron.api

import com.bilibili.lib.neuron.internal.model.ClickEvent
import com.bilibili.lib.neuron.internal.model.ExposureEvent
import com.bilibili.lib.neuron.internal.model.NeuronEvent
import com.bilibili.lib.neuron.internal.model.PageViewEvent
import com.bilibili.lib.neuron.internal.model.PlayerEvent
import com.bilibili.lib.neuron.model.biz.ExposureContent
import com.bilibili.lib.neuron.util.Logger
import com.bilibili.lib.neuron.util.NeuronRuntimeHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NeuronsBridgeTest {
    private class Host : NeuronRuntimeHelper.Delegate {
        override val logger: Logger? = null
        /**
         * mid is a var so a test can move the user onto the white list.
         */
        override var mid = "1"
        override val buvid = "bv"
        override val fawkesAppKey = "game-key"
        override val internalVersionCode = 42
        override val buildId = "b7"
        override val configVersion = "c3"
        override val ddVersion = "d9"
        override fun debug() = true
        override fun muteLog() = false
        override fun whiteList() = listOf("white-mid")
        override fun testInProdFlag() = true
        override fun reportReportActionIdEmpty() = true
        override fun publicExtendFiled() = mapOf("pub" to "p", "a" to "public")
    }

    private val host = Host()
    private val events = mutableListOf<NeuronEvent>()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        NeuronsBridgeCompat.initialize(app, host) { events.add(it) }
    }

    @Test
    fun trackFilesCustomUnderTrackIdOthersUnderApmWithTags() {
        NeuronsBridgeCompat.track(false, "infra.statistics.custom", mapOf("a" to "1", "app_key" to "x"), { true }, false)
        NeuronsBridgeCompat.track(true, "apm.start", mapOf(), { true }, true)
        val custom = events[0]
        assertEquals("002312", custom.logId)
        assertEquals(5, custom.eventCategory)
        // The host's public field a overrides the caller's a=1, and app_key takes the host's
        // fawkesAppKey instead of the passed x; the version tags also come from the host.
        assertEquals(mapOf("a" to "public", "app_key" to "game-key", "in_ver" to "42", "build_id" to "b7",
            "config_version" to "c3", "dd_version" to "d9", "is_internal_pack" to "1", "pub" to "p"), custom.mExtend)
        // Any other track id, such as apm.start, files under 002980, and the final true sets
        // inCurrentProcess.
        assertEquals("002980", events[1].logId)
        assertTrue(events[1].inCurrentProcess)
    }

    @Test
    fun trackSamplerDropsUnlessWhiteListed() {
        // A sampler answering false drops the event unless the host's mid is on the white list.
        NeuronsBridgeCompat.track(false, "apm.a", mapOf(), { false }, false)
        assertTrue(events.isEmpty())
        host.mid = "white-mid"
        NeuronsBridgeCompat.track(false, "apm.b", mapOf(), { false }, false)
        assertEquals(listOf("apm.b"), events.map { it.eventId })
    }

    @Test
    fun trackTAddsTechTagsWithoutVersion() {
        NeuronsBridgeCompat.trackT(false, "tech.a", mapOf("k" to "v"), 3)
        // The trailing lambda decides whether the event is kept: false drops tech.c, so only two
        // events arrive.
        NeuronsBridgeCompat.trackTInCurrentProcess(false, "tech.b", mapOf(), 1) { true }
        NeuronsBridgeCompat.trackTInCurrentProcess(false, "tech.c", mapOf(), 1) { false }
        assertEquals(listOf("tech.a", "tech.b"), events.map { it.eventId })
        assertEquals("002312", events[0].logId)
        assertEquals(3, events[0].pageType)
        assertEquals("game-key", events[0].mExtend["app_key"])
        // trackT adds app_key but, unlike track, no in_ver or is_internal_pack tag, and its last
        // number becomes pageType.
        assertFalse(events[0].mExtend.containsKey("in_ver") || events[0].mExtend.containsKey("is_internal_pack"))
        assertFalse(events[0].inCurrentProcess)
        assertTrue(events[1].inCurrentProcess)
    }

    @Test
    fun eachReportReachesCallbackAsItsKind() {
        // report with no log id files under 001538 and gets only the public fields beyond its own.
        NeuronsBridgeCompat.report(false, 4, "custom.ev", mapOf("a" to "1"), inCurrentProcess = false)
        NeuronsBridgeCompat.reportClick(false, "click.ev", 2)
        NeuronsBridgeCompat.reportExposure(false, "expo.ev", 1, content = listOf(ExposureContent("item", mapOf())))
        NeuronsBridgeCompat.reportPageView(false, "pv.ev", 1, "from", 0, 5L, mapOf(), 1L, 6L, "act")
        NeuronsBridgeCompat.reportPlayer(false, "play.ev", "spm", "s", 1, 2, "ep", "10", "av", "cid", 1, 1, 1, 1, 1,
            "sess", "1.0", "hd", 0, 1, mapOf())
        assertEquals(listOf(NeuronEvent::class, ClickEvent::class, ExposureEvent::class, PageViewEvent::class,
            PlayerEvent::class), events.map { it::class })
        assertEquals("001538", events[0].logId)
        assertEquals(mapOf("a" to "public", "pub" to "p"), events[0].mExtend)
        assertTrue(events.all { it.mExtend["pub"] == "p" })
        assertEquals("item", (events[2] as ExposureEvent).model.content[0].eventId)
    }

    @Test
    fun playerPageViewWithEmptyActionIdAlsoReportsNoActionId() {
        // With the host's reportReportActionIdEmpty true, a player-detail pv with an empty action
        // id is preceded by app.pvtracker.noactionid, which carries the pv id in origin_event_id.
        NeuronsBridgeCompat.reportPageView(false, "united.player-video-detail.0.0.pv", 1, "", 0, 0L, mapOf(), 0L, 0L, "")
        assertEquals(listOf("app.pvtracker.noactionid", "united.player-video-detail.0.0.pv"), events.map { it.eventId })
        assertEquals("united.player-video-detail.0.0.pv", events[0].mExtend["origin_event_id"])
        assertTrue(events[1] is PageViewEvent)
    }

    @Test
    fun setTestingIsAppliedKeptAndMapsLogIds() {
        NeuronsBridgeCompat.setTesting(true)
        // Resetting the manager directly shows that the testing flag comes back from what
        // setTesting kept, not from the manager's state.
        NeuronManager.getInstance().setTesting(false)
        NeuronsBridgeCompat.initialize(app, host) // a restart reads the kept flag back
        assertTrue(NeuronManager.getInstance().isTesting())
        NeuronsBridgeCompat.track(false, "infra.statistics.custom", mapOf(), { true }, false)
        NeuronsBridgeCompat.reportClick(false, "click.ev", 1)
        NeuronsBridgeCompat.report(false, 4, "other.log", logId = "000777", inCurrentProcess = false)
        // In testing mode the custom track and the click map to other log ids, and the report with
        // its own logId 000777 yields no event, so only two ids are listed.
        assertEquals(listOf("023736", "023694"), events.map { it.logId })
        // The flag is kept across initialize, so it is turned off to keep it out of later tests.
        NeuronsBridgeCompat.setTesting(false)
    }

    @Test
    fun uuidIsSharedByBothBridgesAndClearedWhenTestingStops() {
        // A uuid set on the compat bridge reads back through a new impl, and the impl's
        // setTesting(false) clears it to null.
        NeuronsBridgeCompat.uuid = "u-1"
        val impl = NeuronsBridgeImpl(Neuron())
        assertEquals("u-1", impl.uuid)
        impl.setTesting(false)
        assertNull(NeuronsBridgeCompat.uuid)
    }

    @Test
    fun implReportsThroughNeuronWithFixedLogIds() {
        val impl = NeuronsBridgeImpl(Neuron())
        impl.track(false, "infra.statistics.custom", mapOf("a" to "1"), { true }, false)
        // Through the impl, both tracks file under 002312 with category 5 whatever their id, and
        // the false sampler does not drop apm.x.
        impl.track(false, "apm.x", mapOf(), { false }, false)
        impl.trackT(false, "tech.x", mapOf(), 2)
        impl.reportPageView(false, "pv.x", 1, "from", 0, 1L, mapOf(), 0L, 1L, "act-1")
        impl.reportClick(false, "click.x", 1)
        // trackT gives no event through the impl, so the four ids are the two tracks, the pv and
        // the click.
        assertEquals(listOf("002312", "002312", "001538", "001538"), events.map { it.logId })
        assertEquals(listOf(5, 5), events.take(2).map { it.eventCategory })
        // The pv's action id is stored in the model's extend under polaris_action_id.
        assertEquals("act-1", (events[2] as PageViewEvent).model.extend["polaris_action_id"])
        assertTrue(events[3] is ClickEvent)
        // initialize on the impl throws with the message Not supported!.
        val failure = runCatching { impl.initialize(app, host) }.exceptionOrNull()
        assertEquals("Not supported!", failure?.message)
    }
}
