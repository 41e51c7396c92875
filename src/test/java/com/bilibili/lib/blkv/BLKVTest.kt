/*
 * Checks the key-value store on an app under Robolectric. Two handles got by getKvs for the same
 * name share one store, and a null value in a write map deletes its key. The file under the app's
 * blkv directory reopens to the merged contents. For a multi-process store, one handle's write
 * shows through the other. A write with true as its first argument replaces all contents.
 */
package com.bilibili.lib.blkv

import android.content.Context
import com.bilibili.lib.blkv.internal.SingleProcessKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BLKVTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun singleProcessStoreIsSharedByItsHandlesAndReopenedFromItsFile() {
        val kv = app.getKvs("single", false)
        val other = app.getKvs("single", false)
        kv.write(false, mapOf("a" to "1", "b" to "2"))
        // Null for b removes the key written through the first handle, and c is added, so the
        // reopened map is {a=1, c=3}.
        other.write(false, mapOf("b" to null, "c" to "3"))
        val reopened = SingleProcessKV(File(app.getDir("blkv", Context.MODE_PRIVATE), "single"))
        assertEquals(mapOf("a" to "1", "c" to "3"), reopened.getAll())
    }

    @Test
    fun multiProcessStoreSeesWritesOfAnotherHandle() {
        val first = app.getKvs("multi", true)
        val second = app.getKvs("multi", true)
        first.write(false, mapOf("a" to "1"))
        assertEquals("1", second.getString("a", null))
        // True as the first argument drops the earlier a, so afterwards the first handle reads
        // only c.
        second.write(true, mapOf("c" to "3"))
        assertEquals(mapOf("c" to "3"), first.getAll())
    }

    @Test
    fun sharedPreferencesKeepTypedValuesInTheStore() {
        BLKV.getSharedPreferences(app, "prefs", false).edit()
            .putInt("i", 7).putStringSet("s", setOf("x", "y")).putBoolean("gone", true).remove("gone").commit()
        val reopened = BLKV.getSharedPreferences(app, "prefs", false)
        assertEquals(7, reopened.getInt("i", 0))
        assertEquals(setOf("x", "y"), reopened.getStringSet("s", null))
        assertFalse(reopened.contains("gone"))

        val multi = BLKV.getSharedPreferences(app, "prefs_multi", true)
        multi.edit().putLong("l", 9L).apply()
        assertEquals(9L, BLKV.getSharedPreferences(app, "prefs_multi", true).getLong("l", 0L))
    }
}
