package com.common.bili.laser.internal.db

import androidx.sqlite.SQLiteConnection

// Deletes the given entities through the DAO's adapter.
private class TaskDaoDeleteListFunction(
	private val dao: TaskDao_Impl,
	private val list: List<TaskEntity>
) : (SQLiteConnection) -> Unit {
	/**
	 * Uses the DAO's shared adapter. Any transaction around this call belongs to the caller.
	 */
	override fun invoke(_connection: SQLiteConnection) {
		dao.__deletionAdapterOfTaskEntity.handleMultiple(list)
	}
}
