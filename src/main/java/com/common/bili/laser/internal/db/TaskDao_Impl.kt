/*
 * Implements TaskDao on a RoomDatabase with blocking calls against the task table. Three statement
 * holders are built once in init and reused: an insertion adapter that writes all fourteen
 * columns, a deletion adapter keyed on task_id, and a shared delete-by-id statement. Each write
 * runs inside its own transaction. queryAll reads through a pooled RoomSQLiteQuery and a Cursor.
 * Each of the four DAO methods first asserts that it is not running inside a suspending
 * transaction, so they are meant for direct blocking use.
 */
package com.common.bili.laser.internal.db

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class TaskDao_Impl(
  private val __db: RoomDatabase,
) : TaskDao {
  /**
   * Internal rather than private because TaskDaoInsertListFunction calls it directly.
   */
  internal val __insertionAdapterOfTaskEntity: EntityInsertionAdapter<TaskEntity>

  /**
   * Internal so that TaskDaoDeleteListFunction can reuse it.
   */
  internal val __deletionAdapterOfTaskEntity: EntityDeletionOrUpdateAdapter<TaskEntity>

  /**
   * Reused for every delete-by-id call; each statement taken with acquire must be handed back with
   * release.
   */
  private val __preparedStmtOfDelete: SharedSQLiteStatement

  init {
    this.__insertionAdapterOfTaskEntity = object : EntityInsertionAdapter<TaskEntity>(__db) {
      // INSERT OR REPLACE means a row that hits a uniqueness conflict replaces the existing row
      // instead of failing the batch.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `task` (`task_id`,`task_uuid`,`mid`,`buvid`,`access_key`,`date`,`attaches`,`laser_type`,`file_path`,`task_source`,`task_from`,`task_type`,`task_flag`,`process_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions 1 to 14 follow the column list in createQuery; reordering either
      // side alone would write values into the wrong columns. Nullable fields bind SQL NULL, and
      // the Long and Int fields bind as integers.
      protected override fun bind(statement: SupportSQLiteStatement, entity: TaskEntity) {
        if (entity.taskId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.taskId)
        }
        if (entity.uuid == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.uuid)
        }
        statement.bindLong(3, entity.mid)
        if (entity.buvid == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.buvid)
        }
        if (entity.accessKey == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.accessKey)
        }
        if (entity.date == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, entity.date)
        }
        if (entity.attaches == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, entity.attaches)
        }
        statement.bindLong(8, entity.laserType.toLong())
        if (entity.filePath == null) {
          statement.bindNull(9)
        } else {
          statement.bindString(9, entity.filePath)
        }
        statement.bindLong(10, entity.taskSource.toLong())
        if (entity.taskFrom == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, entity.taskFrom)
        }
        if (entity.taskType == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, entity.taskType)
        }
        statement.bindLong(13, entity.flag.toLong())
        if (entity.processName == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, entity.processName)
        }
      }
    }
    this.__deletionAdapterOfTaskEntity = object : EntityDeletionOrUpdateAdapter<TaskEntity>(__db) {
      // Rows are matched on task_id only. An entity whose taskId is null binds NULL, and task_id =
      // NULL matches no row, so nothing is deleted for that entity.
      protected override fun createQuery(): String =
          "DELETE FROM `task` WHERE `task_id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TaskEntity) {
        if (entity.taskId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.taskId)
        }
      }
    }
    // Uses the same SQL as the deletion adapter, but is bound from a bare id rather than from an
    // entity.
    this.__preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "delete from task where task_id = ?"
        return _query
      }
    }
  }

  public override fun insert(list: List<TaskEntity>) {
    __db.assertNotSuspendingTransaction()
    // Insert and the list delete each run the whole batch in one transaction. If any element
    // throws, setTransactionSuccessful is skipped and endTransaction rolls back every row in the
    // batch.
    __db.beginTransaction()
    try {
      __insertionAdapterOfTaskEntity.insert(list)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(list: List<TaskEntity>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handleMultiple runs the DELETE once per entity; its returned count of removed rows is
      // discarded.
      __deletionAdapterOfTaskEntity.handleMultiple(list)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun delete(taskId: String?) {
    __db.assertNotSuspendingTransaction()
    // The statement is bound before the transaction begins; release in the finally block returns
    // it to the holder even when the delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDelete.acquire()
    if (taskId == null) {
      // A null id binds NULL, and task_id = NULL is never true in SQL, so this call then deletes
      // nothing.
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, taskId)
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __preparedStmtOfDelete.release(_stmt)
    }
  }

  public override fun queryAll(processName: String?): List<TaskEntity> {
    // For a null processName the equality test is never true, so only rows with no process_name
    // come back. For "p1", rows tagged p1 and untagged rows are both returned.
    val _sql: String = "select * from task where process_name = ? or process_name is null"
    // The pooled query is sized for one argument and must be released after the cursor is closed,
    // as the finally block does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (processName == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, processName)
    }
    __db.assertNotSuspendingTransaction()
    // false asks Room not to copy the cursor, and null passes no cancellation signal.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfTaskId: Int = getColumnIndexOrThrow(_cursor, "task_id")
      val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "task_uuid")
      val _cursorIndexOfMid: Int = getColumnIndexOrThrow(_cursor, "mid")
      val _cursorIndexOfBuvid: Int = getColumnIndexOrThrow(_cursor, "buvid")
      val _cursorIndexOfAccessKey: Int = getColumnIndexOrThrow(_cursor, "access_key")
      val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
      val _cursorIndexOfAttaches: Int = getColumnIndexOrThrow(_cursor, "attaches")
      val _cursorIndexOfLaserType: Int = getColumnIndexOrThrow(_cursor, "laser_type")
      val _cursorIndexOfFilePath: Int = getColumnIndexOrThrow(_cursor, "file_path")
      val _cursorIndexOfTaskSource: Int = getColumnIndexOrThrow(_cursor, "task_source")
      val _cursorIndexOfTaskFrom: Int = getColumnIndexOrThrow(_cursor, "task_from")
      val _cursorIndexOfTaskType: Int = getColumnIndexOrThrow(_cursor, "task_type")
      val _cursorIndexOfFlag: Int = getColumnIndexOrThrow(_cursor, "task_flag")
      val _cursorIndexOfProcessName: Int = getColumnIndexOrThrow(_cursor, "process_name")
      // Presized to the row count; a query that matches nothing yields an empty list.
      val _result: MutableList<TaskEntity> = ArrayList<TaskEntity>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        // Unlike TaskDaoQueryAllFunction, every text column here is null-checked, including
        // task_id, task_uuid and date.
        val _tmpTaskId: String?
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId)
        }
        val _tmpUuid: String?
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
        }
        val _tmpMid: Long
        _tmpMid = _cursor.getLong(_cursorIndexOfMid)
        val _tmpBuvid: String?
        if (_cursor.isNull(_cursorIndexOfBuvid)) {
          _tmpBuvid = null
        } else {
          _tmpBuvid = _cursor.getString(_cursorIndexOfBuvid)
        }
        val _tmpAccessKey: String?
        if (_cursor.isNull(_cursorIndexOfAccessKey)) {
          _tmpAccessKey = null
        } else {
          _tmpAccessKey = _cursor.getString(_cursorIndexOfAccessKey)
        }
        val _tmpDate: String?
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate)
        }
        val _tmpAttaches: String?
        if (_cursor.isNull(_cursorIndexOfAttaches)) {
          _tmpAttaches = null
        } else {
          _tmpAttaches = _cursor.getString(_cursorIndexOfAttaches)
        }
        val _tmpLaserType: Int
        // getInt reads the integer columns straight into the Int fields, with no Long step.
        _tmpLaserType = _cursor.getInt(_cursorIndexOfLaserType)
        val _tmpFilePath: String?
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath)
        }
        val _tmpTaskSource: Int
        _tmpTaskSource = _cursor.getInt(_cursorIndexOfTaskSource)
        val _tmpTaskFrom: String?
        if (_cursor.isNull(_cursorIndexOfTaskFrom)) {
          _tmpTaskFrom = null
        } else {
          _tmpTaskFrom = _cursor.getString(_cursorIndexOfTaskFrom)
        }
        val _tmpTaskType: String?
        if (_cursor.isNull(_cursorIndexOfTaskType)) {
          _tmpTaskType = null
        } else {
          _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType)
        }
        val _tmpFlag: Int
        _tmpFlag = _cursor.getInt(_cursorIndexOfFlag)
        val _tmpProcessName: String?
        if (_cursor.isNull(_cursorIndexOfProcessName)) {
          _tmpProcessName = null
        } else {
          _tmpProcessName = _cursor.getString(_cursorIndexOfProcessName)
        }
        // Constructor arguments are positional and must match TaskEntity's parameter order.
        _result.add(TaskEntity(_tmpTaskId,_tmpUuid,_tmpMid,_tmpBuvid,_tmpAccessKey,_tmpDate,_tmpAttaches,_tmpLaserType,_tmpFilePath,_tmpTaskSource,_tmpTaskFrom,_tmpTaskType,_tmpFlag,_tmpProcessName))
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public companion object {
    /**
     * No type converters are needed by this DAO, so the list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
