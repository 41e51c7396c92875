/*
 * Maps every row returned by the supplied SQL into a TaskEntity using the connection-level SQLite
 * statement API. The statement is prepared and its single parameter bound. Column positions are
 * then looked up once by name, and each step produces one entity. The statement is closed whether
 * the read succeeds or throws. Unlike the cursor-based queryAll in TaskDao_Impl, task_id,
 * task_uuid and date are read here as non-null text.
 */
package com.common.bili.laser.internal.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// Reads all tasks for a process (or with no process) on the supplied connection.
private class TaskDaoQueryAllFunction(
	private val _sql: String,
	private val processName: String
) : (SQLiteConnection) -> List<TaskEntity> {
	/**
	 * The SQL must have exactly one placeholder at index 1 and must return every column listed
	 * below; a missing column makes getColumnIndexOrThrow throw before any row is read.
	 */
	override fun invoke(_connection: SQLiteConnection): List<TaskEntity> {
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		try {
			var _argIndex: Int = 1
			_stmt.bindText(_argIndex, processName)
			// Positions are resolved once before the loop, so each row is read by index instead of
			// searching column names again.
			val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "task_id")
			val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "task_uuid")
			val _columnIndexOfMid: Int = getColumnIndexOrThrow(_stmt, "mid")
			val _columnIndexOfBuvid: Int = getColumnIndexOrThrow(_stmt, "buvid")
			val _columnIndexOfAccessKey: Int = getColumnIndexOrThrow(_stmt, "access_key")
			val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
			val _columnIndexOfAttaches: Int = getColumnIndexOrThrow(_stmt, "attaches")
			val _columnIndexOfLaserType: Int = getColumnIndexOrThrow(_stmt, "laser_type")
			val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "file_path")
			val _columnIndexOfTaskSource: Int = getColumnIndexOrThrow(_stmt, "task_source")
			val _columnIndexOfTaskFrom: Int = getColumnIndexOrThrow(_stmt, "task_from")
			val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "task_type")
			val _columnIndexOfFlag: Int = getColumnIndexOrThrow(_stmt, "task_flag")
			val _columnIndexOfProcessName: Int = getColumnIndexOrThrow(_stmt, "process_name")
			val _result: MutableList<TaskEntity> = mutableListOf()
			// step returns false after the last row, so a query that matches nothing yields an
			// empty list rather than null.
			while (_stmt.step()) {
				val _item: TaskEntity
				val _tmpTaskId: String
				_tmpTaskId = _stmt.getText(_columnIndexOfTaskId)
				val _tmpUuid: String
				_tmpUuid = _stmt.getText(_columnIndexOfUuid)
				val _tmpMid: Long
				_tmpMid = _stmt.getLong(_columnIndexOfMid)
				val _tmpBuvid: String?
				if (_stmt.isNull(_columnIndexOfBuvid)) {
					_tmpBuvid = null
				} else {
					_tmpBuvid = _stmt.getText(_columnIndexOfBuvid)
				}
				val _tmpAccessKey: String?
				if (_stmt.isNull(_columnIndexOfAccessKey)) {
					_tmpAccessKey = null
				} else {
					_tmpAccessKey = _stmt.getText(_columnIndexOfAccessKey)
				}
				val _tmpDate: String
				_tmpDate = _stmt.getText(_columnIndexOfDate)
				val _tmpAttaches: String?
				if (_stmt.isNull(_columnIndexOfAttaches)) {
					_tmpAttaches = null
				} else {
					_tmpAttaches = _stmt.getText(_columnIndexOfAttaches)
				}
				val _tmpLaserType: Int
				// Integer columns are read as Long and narrowed with toInt to fit the Int
				// parameters TaskEntity takes here.
				_tmpLaserType = _stmt.getLong(_columnIndexOfLaserType).toInt()
				val _tmpFilePath: String?
				if (_stmt.isNull(_columnIndexOfFilePath)) {
					_tmpFilePath = null
				} else {
					_tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
				}
				val _tmpTaskSource: Int
				_tmpTaskSource = _stmt.getLong(_columnIndexOfTaskSource).toInt()
				val _tmpTaskFrom: String?
				if (_stmt.isNull(_columnIndexOfTaskFrom)) {
					_tmpTaskFrom = null
				} else {
					_tmpTaskFrom = _stmt.getText(_columnIndexOfTaskFrom)
				}
				val _tmpTaskType: String?
				if (_stmt.isNull(_columnIndexOfTaskType)) {
					_tmpTaskType = null
				} else {
					_tmpTaskType = _stmt.getText(_columnIndexOfTaskType)
				}
				val _tmpFlag: Int
				_tmpFlag = _stmt.getLong(_columnIndexOfFlag).toInt()
				val _tmpProcessName: String?
				if (_stmt.isNull(_columnIndexOfProcessName)) {
					_tmpProcessName = null
				} else {
					_tmpProcessName = _stmt.getText(_columnIndexOfProcessName)
				}
				// Arguments are passed by position, so they must stay in TaskEntity's constructor
				// order.
				_item =
						TaskEntity(_tmpTaskId,_tmpUuid,_tmpMid,_tmpBuvid,_tmpAccessKey,_tmpDate,_tmpAttaches,_tmpLaserType,_tmpFilePath,_tmpTaskSource,_tmpTaskFrom,_tmpTaskType,_tmpFlag,_tmpProcessName)
				_result.add(_item)
			}
			return _result
		} finally {
			_stmt.close()
		}
	}
}
