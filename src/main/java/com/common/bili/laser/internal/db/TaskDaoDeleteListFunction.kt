package com.common.bili.laser.internal.db

import androidx.sqlite.SQLiteConnection

// Deletes the given entities on the supplied connection.
private class TaskDaoDeleteListFunction(
	private val dao: TaskDao_Impl,
	private val list: List<TaskEntity>
) : (SQLiteConnection) -> Unit {
	/**
	 * Uses the DAO's shared adapter. Any transaction around this call belongs to the caller.
	 */
	override fun invoke(_connection: SQLiteConnection) {
		dao.__deletionAdapterOfTaskEntity.handleMultiple(_connection, list)
	}
}
