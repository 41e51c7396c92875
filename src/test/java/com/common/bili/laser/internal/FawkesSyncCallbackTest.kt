/*
 * Checks that FawkesSyncCallback turns each failed sync into one tracking event and reports
 * nothing on success. The Neuron bridge is started with a fixed host and a sink that collects
 * every event, so the test can read back each report's event id and extend map in order. Three
 * callbacks cover a timeout, a refused connection while a network is up, and a null cause with no
 * active network.
 */
package com.common.bili.laser.internal

import android.content.Context
import android.net.ConnectivityManager
import com.bilibili.lib.neuron.api.NeuronsBridgeCompat
import com.bilibili.lib.neuron.internal.model.NeuronEvent
import com.bilibili.lib.neuron.util.Logger
import com.bilibili.lib.neuron.util.NeuronRuntimeHelper
import com.calvalio.base.utils.CommonUtils
import com.common.bili.laser.api.track.LaserTrack
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class FawkesSyncCallbackTest {
    /**
     * Fixed host values; fawkesAppKey comes back as the app_key of every report.
     */
    private object Host : NeuronRuntimeHelper.Delegate {
        override val logger: Logger? = null
        override val mid = "1"
        override val buvid = "bv"
        override val fawkesAppKey = "game-key"
        override val internalVersionCode = 1
        override val buildId = ""
        override val configVersion = ""
        override val ddVersion = ""
        override fun debug() = false
        override fun muteLog() = true
        // read once a process: the same values as every other test's host
        override fun whiteList() = listOf("white-mid")
        override fun testInProdFlag() = true
        override fun reportReportActionIdEmpty() = false
        override fun publicExtendFiled() = mapOf<String, String>()
    }

    @Test
    fun errorsAreReportedWithCodeByCauseAndSuccessIsNot() {
        val app = RuntimeEnvironment.getApplication()
        val events = mutableListOf<NeuronEvent>()
        NeuronsBridgeCompat.initialize(app, Host) { events.add(it) }
        CommonUtils.init(app)
        val timeout = SocketTimeoutException("slow")
        // The arguments map to task_uuid, fawkes_status, type, task_id, source, task_from and
        // task_type, as the first expected map shows.
        FawkesSyncCallback("uuid-1", 4, 2, "t-1", 1, "push", "log").apply {
            onSuccess("{}")
            onError(timeout)
        }
        FawkesSyncCallback("uuid-2", 5, 3, "t-2", 0).onError(IOException("refused"))
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        FawkesSyncCallback("uuid-3", 6, 3, "t-3", 0).onError(null)
        assertEquals(listOf(LaserTrack.EVENT_ID), events.map { it.eventId }.distinct())
        assertEquals(mapOf("fawkes_status" to "4", "error_msg" to timeout.toString(), "task_from" to "push",
                "task_type" to "log", "task_uuid" to "uuid-1", "task_id" to "t-1", "type" to "2", "source" to "1",
                "error_code" to "13", "app_key" to "game-key"), events[0].mExtend)
        // Only three events exist, so onSuccess added none; the refused IOException maps to 6, and
        // the null cause without a network maps to 14.
        assertEquals(listOf("6", "14"), events.drop(1).map { it.mExtend["error_code"] })
        // The five-argument form leaves task_from and task_type out of the map, and a null cause
        // leaves error_msg out.
        assertEquals(mapOf("fawkes_status" to "6", "task_uuid" to "uuid-3", "task_id" to "t-3", "type" to "3",
                "source" to "0", "error_code" to "14", "app_key" to "game-key"), events[2].mExtend)
    }
}
