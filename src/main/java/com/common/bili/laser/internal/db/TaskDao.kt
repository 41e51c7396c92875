/*
 * Room access to the task table. It offers a bulk insert that replaces rows with the same task_id,
 * deletes by entity or by id, and a per-process query.
 */
package com.common.bili.laser.internal.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TaskDao {
    /**
     * With REPLACE, a task inserted again with an existing task_id overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<TaskEntity>)

    @Delete
    fun delete(list: List<TaskEntity>)

    @Query("delete from task where task_id = :taskId")
    fun delete(taskId: String?)

    /** The process's own tasks plus those stored with no process. */
    @Query("select * from task where process_name = :processName or process_name is null")
    fun queryAll(processName: String?): List<TaskEntity>
}
