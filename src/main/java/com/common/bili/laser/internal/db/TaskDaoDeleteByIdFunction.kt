/*
 * Prepares the supplied delete SQL on a connection, binds the task id as its only argument, runs
 * one step, and closes the statement even on failure.
 */
package com.common.bili.laser.internal.db

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

// Runs the delete-by-id statement on the supplied connection.
private class TaskDaoDeleteByIdFunction(
	private val _sql: String,
	private val taskId: String
) : (SQLiteConnection) -> Unit {
	override fun invoke(_connection: SQLiteConnection) {
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		try {
			_stmt.bindText(1, taskId)
			_stmt.step()
		} finally {
			_stmt.close()
		}
	}
}
