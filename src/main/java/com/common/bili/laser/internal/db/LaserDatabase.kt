/*
 * Room database for the task table at schema version 3. getInstance builds one process-wide
 * instance on first use, with migrations from versions 1 and 2.
 */
package com.common.bili.laser.internal.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
        entities = [TaskEntity::class],
        version = 3
)
abstract class LaserDatabase : RoomDatabase() {
    abstract fun taskDao(): TaskDao

    companion object {
        private const val DB_NAME = "fawkeslaser.db"

        @Volatile
        private var instance: LaserDatabase? = null

        fun getInstance(context: Context): LaserDatabase {
            // The volatile read lets later calls skip the lock. The second check inside
            // synchronized stops two racing threads from building two databases.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): LaserDatabase {
            return Room.databaseBuilder(
                    context.applicationContext,
                    LaserDatabase::class.java,
                    DB_NAME
            )
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                    .build()
        }
    }
}
