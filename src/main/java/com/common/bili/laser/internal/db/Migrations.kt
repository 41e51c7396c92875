/*
 * Room migrations for the task table, applied in order from version 1 to 2 and then 2 to 3. Each
 * one only adds TEXT columns that may be null, so existing rows keep their data.
 */
package com.common.bili.laser.internal.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/** Version 2 adds where a task came from and its kind; older rows keep them empty. */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Without a default value, each column added here is null in every existing row.
        db.execSQL("ALTER TABLE `task` ADD COLUMN `task_from` TEXT")
        db.execSQL("ALTER TABLE `task` ADD COLUMN `task_type` TEXT")
    }
}

/** Version 3 adds the process a task belongs to; older rows have none and so serve every process. */
val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `task` ADD COLUMN `process_name` TEXT")
    }
}
