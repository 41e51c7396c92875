package com.common.bili.laser.internal.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One row of the `task` table; the fields follow the column order TaskDao_Impl binds and reads. */
@Entity(tableName = "task")
data class TaskEntity(
        @PrimaryKey @ColumnInfo(name = "task_id") val taskId: String?,
        @ColumnInfo(name = "task_uuid") val uuid: String?,
        val mid: Long,
        val buvid: String?,
        @ColumnInfo(name = "access_key") val accessKey: String?,
        val date: String?,
        val attaches: String?,
        @ColumnInfo(name = "laser_type") val laserType: Int,
        @ColumnInfo(name = "file_path") val filePath: String?,
        @ColumnInfo(name = "task_source") val taskSource: Int,
        @ColumnInfo(name = "task_from") val taskFrom: String?,
        @ColumnInfo(name = "task_type") val taskType: String?,
        @ColumnInfo(name = "task_flag") val flag: Int,
        @ColumnInfo(name = "process_name") val processName: String?
)
