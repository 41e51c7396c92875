/*
 * Exercises LaserDatabase, the singleton that stores sync tasks, on Robolectric's SQLite. One test
 * inserts, replaces, queries by process and deletes through the DAO. The other writes version 1
 * and version 2 files by hand and checks that they open at version 3 with their row kept.
 * forgetInstance clears the cached singleton, so each case opens the file afresh.
 */
package com.common.bili.laser.internal.db

import android.database.sqlite.SQLiteDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class LaserDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    // Room refuses the main thread, as the game's callers do not use it.
    private fun <T> bg(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Positional fields are id, uuid, mid, buvid, access key, date, attaches, laser type, file
     * path, source, task_from, task_type, flag and process, matching the migration test's row.
     */
    private fun task(id: String, process: String?, mid: Long = 1) =
            TaskEntity(id, "u-$id", mid, "bv", null, "2024-01-01", null, 2, null, 1, "push", "log", 0, process)

    @After
    fun forgetInstance() {
        // Reads the private static instance by reflection, closes its database and nulls it, so
        // the next getInstance builds a new one.
        LaserDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.let {
            (it.get(null) as LaserDatabase?)?.close()
            it.set(null, null)
        }
    }

    @Test
    fun storesReplacesQueriesByProcessAndDeletes() {
        val db = LaserDatabase.getInstance(app)
        assertSame(db, LaserDatabase.getInstance(app))
        assertEquals(LaserDatabase_Impl::class, db::class)
        val dao = db.taskDao()
        bg { dao.insert(listOf(task("a", "main"), task("b", null), task("c", "other"), task("d", "main"))) }
        // The same task_id with mid 9 replaces the stored row instead of adding a second one.
        bg { dao.insert(listOf(task("a", "main", mid = 9))) }
        // Rows whose process is null match every process, so b appears here while c, stored for
        // other, does not; sorting removes any dependence on query order.
        assertEquals(listOf(task("a", "main", 9), task("b", null), task("d", "main")),
                bg { dao.queryAll("main") }.sortedBy { it.taskId })
        // Deleting by entity matches on task_id alone: the stale copy with mid 1 still removes the
        // stored row with mid 9.
        bg { dao.delete(listOf(task("a", "main"))); dao.delete("c") }
        assertEquals(listOf(listOf("b", "d"), listOf("b")),
                listOf("main", "other").map { p -> bg { dao.queryAll(p) }.mapNotNull { it.taskId }.sorted() })
        assertEquals("fawkeslaser.db", db.openHelper.databaseName)
    }

    @Test
    fun olderFilesOpenAtVersionThreeWithRowsKept() {
        for (version in 1..2) {
            forgetInstance()
            app.deleteDatabase("fawkeslaser.db")
            val added = if (version == 2) ", `task_from` TEXT, `task_type` TEXT" else ""
            SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("fawkeslaser.db"), null).apply {
                execSQL("CREATE TABLE `task` (`task_id` TEXT NOT NULL, `task_uuid` TEXT NOT NULL, `mid` INTEGER NOT NULL, `buvid` TEXT, `access_key` TEXT, `date` TEXT NOT NULL, `attaches` TEXT, `laser_type` INTEGER NOT NULL, `file_path` TEXT, `task_source` INTEGER NOT NULL, `task_flag` INTEGER NOT NULL$added, PRIMARY KEY(`task_id`))")
                execSQL("INSERT INTO `task` (`task_id`, `task_uuid`, `mid`, `date`, `laser_type`, `task_source`, `task_flag`) VALUES (?, ?, ?, ?, ?, ?, ?)",
                        arrayOf<Any>("old", "u-old", 7, "2023-05-05", 1, 2, 3))
                setVersion(version)
                close()
            }
            val dao = LaserDatabase.getInstance(app).taskDao()
            // The old row survives with the added columns null, and its null process lets queryAll
            // of main return it.
            assertEquals(listOf(TaskEntity("old", "u-old", 7, null, null, "2023-05-05", null, 1, null, 2, null, null, 3, null)),
                    bg { dao.queryAll("main") })
            assertEquals(3, bg { LaserDatabase.getInstance(app).openHelper.readableDatabase.version })
        }
    }
}
