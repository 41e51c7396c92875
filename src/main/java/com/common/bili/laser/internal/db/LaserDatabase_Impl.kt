/*
 * Implements the Room database around the single `task` table. It creates and drops the table,
 * stores an identity hash in room_master_table, and on open checks that the real table matches 14
 * expected columns. There are two parallel paths with identical DDL and validation: a
 * RoomOpenHelper over SupportSQLiteDatabase and a RoomOpenDelegate over SQLiteConnection. Any
 * schema change must be made in both and in TaskEntity together. The DAO is built lazily and
 * shared. clearAllTables empties the table, then checkpoints and vacuums the file.
 */
package com.common.bili.laser.internal.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.execSQL

@Suppress("UNCHECKED_CAST", "DEPRECATION", "DEPRECATION_ERROR", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
class LaserDatabase_Impl : LaserDatabase() {
    /**
     * Built on the first taskDao() call. SYNCHRONIZED mode gives concurrent first callers the same
     * TaskDao_Impl bound to this database.
     */
    private val _taskDao: Lazy<TaskDao> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TaskDao_Impl(this)
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The version 3 must match @Database(version = 3). The first hash passed below must equal
        // the one written into room_master_table, since Room compares them on open to detect a
        // schema changed without a version bump.
        val _openCallback =
                RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
                    override fun createAllTables(db: SupportSQLiteDatabase) {
                        // Column names, types and NOT NULL flags must match the TableInfo entries
                        // in onValidateSchema, or the next open fails validation. task_id is the
                        // only primary key, so two rows cannot share an id.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`task_id` TEXT NOT NULL, `task_uuid` TEXT NOT NULL, `mid` INTEGER NOT NULL, `buvid` TEXT, `access_key` TEXT, `date` TEXT NOT NULL, `attaches` TEXT, `laser_type` INTEGER NOT NULL, `file_path` TEXT, `task_source` INTEGER NOT NULL, `task_from` TEXT, `task_type` TEXT, `task_flag` INTEGER NOT NULL, `process_name` TEXT, PRIMARY KEY(`task_id`))")
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                        // Row id 42 holds the identity hash checked on later opens. INSERT OR
                        // REPLACE keeps exactly one such row.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16c81383c82027900934a5ca864e01ff')")
                    }

                    // Used for destructive migration. After the table is dropped, each registered
                    // RoomDatabase callback gets onDestructiveMigration.
                    override fun dropAllTables(db: SupportSQLiteDatabase) {
                        db.execSQL("DROP TABLE IF EXISTS `task`")
                        // mCallbacks is copied to a local once, so the null check and the loop see
                        // the same list.
                        val _callbacks = mCallbacks
                        if (_callbacks != null) {
                            for (_i in _callbacks.indices) {
                                _callbacks.get(_i).onDestructiveMigration(db)
                            }
                        }
                    }

                    // Runs only on a fresh database, after createAllTables, and forwards the event
                    // to every registered callback.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        val _callbacks = mCallbacks
                        if (_callbacks != null) {
                            for (_i in _callbacks.indices) {
                                _callbacks.get(_i).onCreate(db)
                            }
                        }
                    }

                    override fun onOpen(db: SupportSQLiteDatabase) {
                        // mDatabase and the invalidation tracker are set up before user callbacks
                        // run, so those callbacks can already use the open database.
                        mDatabase = db
                        internalInitInvalidationTracker(db)
                        val _callbacks = mCallbacks
                        if (_callbacks != null) {
                            for (_i in _callbacks.indices) {
                                _callbacks.get(_i).onOpen(db)
                            }
                        }
                    }

                    override fun onPreMigrate(db: SupportSQLiteDatabase) {
                        // Runs before the registered migrations and removes any FTS content-sync
                        // triggers that Room created.
                        dropFtsSyncTriggers(db)
                    }

                    override fun onPostMigrate(db: SupportSQLiteDatabase) {
                    }

                    // Rebuilds the expected shape of `task` and compares it with the real table
                    // read from SQLite. Column names, types, nullability and primary key position
                    // all count. A mismatch returns false with both descriptions, so opening fails
                    // with the Expected/Found text.
                    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                        val _columnsTask: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(14)
                        // Arguments are name, SQL type, notNull, primary key position (1 for
                        // task_id, 0 for every other column), default value and origin.
                        _columnsTask.put("task_id", TableInfo.Column("task_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsTask.put("task_uuid", TableInfo.Column("task_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsTask.put("mid", TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsTask.put("buvid", TableInfo.Column("buvid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsTask.put("access_key", TableInfo.Column("access_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsTask.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsTask.put("attaches", TableInfo.Column("attaches", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsTask.put("laser_type", TableInfo.Column("laser_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsTask.put("file_path", TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsTask.put("task_source", TableInfo.Column("task_source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsTask.put("task_from", TableInfo.Column("task_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsTask.put("task_type", TableInfo.Column("task_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsTask.put("task_flag", TableInfo.Column("task_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        _columnsTask.put("process_name", TableInfo.Column("process_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                        // Empty sets mean the table is expected to have neither foreign keys nor
                        // indices.
                        val _foreignKeysTask: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                        val _indicesTask: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                        val _infoTask: TableInfo = TableInfo("task", _columnsTask, _foreignKeysTask, _indicesTask)
                        val _existingTask: TableInfo = TableInfo.read(db, "task")
                        if (!_infoTask.equals(_existingTask)) {
                            return RoomOpenHelper.ValidationResult(false,
                                    "task(com.common.bili.laser.internal.db.TaskEntity).\n"
                                            + " Expected:\n" + _infoTask + "\n" + " Found:\n" + _existingTask)
                        }
                        return RoomOpenHelper.ValidationResult(true, null)
                    }
                }, "16c81383c82027900934a5ca864e01ff", "73f66503d2129c2edf9b6de094af1da2")
        // The Room configuration's helper factory builds the real SQLite helper with the database
        // name and the callback above. The `!!` throws if no factory was configured.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
        return _helper
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Connection-based counterpart of the helper above, with the same version and hashes.
        // Unlike the helper, it neither sets mDatabase nor forwards events to callbacks.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3, "16c81383c82027900934a5ca864e01ff", "73f66503d2129c2edf9b6de094af1da2") {
            override fun createAllTables(connection: SQLiteConnection) {
                // Same DDL as the helper path; both copies must change together.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `task` (`task_id` TEXT NOT NULL, `task_uuid` TEXT NOT NULL, `mid` INTEGER NOT NULL, `buvid` TEXT, `access_key` TEXT, `date` TEXT NOT NULL, `attaches` TEXT, `laser_type` INTEGER NOT NULL, `file_path` TEXT, `task_source` INTEGER NOT NULL, `task_from` TEXT, `task_type` TEXT, `task_flag` INTEGER NOT NULL, `process_name` TEXT, PRIMARY KEY(`task_id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16c81383c82027900934a5ca864e01ff')")
            }

            // Drops only the table; no callbacks are notified on this path.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `task`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Only the invalidation tracker is initialised here.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // LinkedHashMap keeps insertion order, but the comparison with the read table uses
                // map equality, so column order does not matter.
                val _columnsTask: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                _columnsTask.put("task_id", TableInfo.Column("task_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTask.put("task_uuid", TableInfo.Column("task_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTask.put("mid", TableInfo.Column("mid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTask.put("buvid", TableInfo.Column("buvid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTask.put("access_key", TableInfo.Column("access_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTask.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTask.put("attaches", TableInfo.Column("attaches", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTask.put("laser_type", TableInfo.Column("laser_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTask.put("file_path", TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTask.put("task_source", TableInfo.Column("task_source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTask.put("task_from", TableInfo.Column("task_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTask.put("task_type", TableInfo.Column("task_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTask.put("task_flag", TableInfo.Column("task_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTask.put("process_name", TableInfo.Column("process_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTask: MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesTask: MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
                val _infoTask: TableInfo = TableInfo("task", _columnsTask, _foreignKeysTask, _indicesTask)
                // Reads the live columns, keys and indices of `task` through the connection for
                // comparison.
                val _existingTask: TableInfo = TableInfo.read(connection, "task")
                if (!_infoTask.equals(_existingTask)) {
                    return RoomOpenDelegate.ValidationResult(false, "task(com.common.bili.laser.internal.db.TaskEntity).\n" +
                            " Expected:\n" + _infoTask + "\n" +
                            " Found:\n" + _existingTask)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Only `task` is observed. There are no shadow tables or views, so both maps stay empty.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, MutableSet<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "task")
    }

    public override fun clearAllTables() {
        // Throws if called on the main thread, because the delete, checkpoint and vacuum below
        // block.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // Every row is deleted inside one transaction, so either all rows go or, if the delete
            // throws, none do.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `task`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // After the transaction ends, a full WAL checkpoint writes the log back into the main
            // file. VACUUM then shrinks the file, but only when no outer transaction is still
            // open, since SQLite rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
        val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap<Class<out Any>, List<Class<out Any>>>()
        // Maps TaskDao to the converter classes TaskDao_Impl reports, so Room can check that those
        // converters were supplied when the database was built.
        _typeConvertersMap.put(TaskDao::class.java, TaskDao_Impl.getRequiredConverters().map { it.java })
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        // Empty because no auto-migrations exist. Upgrades rely on the manual migrations added in
        // LaserDatabase.
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // Always empty, matching the empty spec set above.
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Returns the lazily built DAO; every call yields the same instance.
     */
    public override fun taskDao(): TaskDao = _taskDao.value
}
