/*
 * Writes three multi-process stores directly and checks that ConfigAction, DDAction and FFAction
 * each read only their own. The reads cover plain string lookups, the task-id set under
 * KEY_TASK_IDS, and FF's booleans, where only the exact strings true and false convert and TRUE or
 * 1 give null. The static instance fields are cleared first so that get builds each action against
 * these stores.
 */
package com.common.bili.laser.action

import com.bilibili.lib.blkv.getKvs
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LaserActionsTest {
    @Test
    fun eachActionReadsItsOwnStoreAndFfOnlyExactBooleans() {
        val app = RuntimeEnvironment.getApplication()
        ConfigAction.instance = null
        DDAction.instance = null
        FFAction.instance = null
        app.getKvs("config_laser_source", true).write(false, mapOf("k" to "config-v",
                BaseBLConfigAction.KEY_TASK_IDS to setOf("t1", "t2")))
        app.getKvs("dd_laser_source", true).write(false, mapOf("k" to "dd-v", BaseBLConfigAction.KEY_TASK_IDS to setOf("t3")))
        app.getKvs("ff_laser_source", true).write(false, mapOf("on" to "true", "off" to "false", "upper" to "TRUE", "one" to "1"))

        val config = ConfigAction.get(app)
        assertEquals(listOf("config-v", null), listOf("k", "none").map { config.configFromLaserSource(it) })
        assertEquals(setOf("t1", "t2"), config.getAllTaskId().toSet())
        assertEquals("dd-v", DDAction.get(app).ddFromLaserSource("k"))
        assertArrayEquals(arrayOf("t3"), DDAction.get(app).getAllTaskId())
        val ff = FFAction.get(app)
        assertEquals(listOf(true, false, null, null, null), listOf("on", "off", "upper", "one", "k").map { ff.ffFromLaserSource(it) })
        // The ff store has no task-id entry, so the array is empty.
        assertEquals(0, ff.getAllTaskId().size)
    }
}
