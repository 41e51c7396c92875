package com.bilibili.lib.blkv

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BLKVTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun singleProcessStoreIsReopenedFromItsFile() {
        val kv = app.getKvs("single", false)
        kv.putString("a", "1")
        kv.putString("b", "2")
        kv.remove("b")
        val reopened = app.getKvs("single", false)
        assertEquals("1", reopened.getString("a", null))
        assertNull(reopened.getString("b", null))
    }

    @Test
    fun multiProcessStoreSeesWritesOfAnotherHandle() {
        val first = app.getKvs("multi", true)
        val second = app.getKvs("multi", true)
        first.putString("a", "1")
        assertEquals("1", second.getString("a", null))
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
