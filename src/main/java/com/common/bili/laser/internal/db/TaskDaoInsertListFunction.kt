package com.common.bili.laser.internal.db

import androidx.sqlite.SQLiteConnection

// Inserts the given entities through the DAO's adapter.
private class TaskDaoInsertListFunction(
	private val dao: TaskDao_Impl,
	private val list: List<TaskEntity>
) : (SQLiteConnection) -> Unit {
	/**
	 * Reuses the DAO's OR REPLACE adapter. Transaction handling is left to the caller.
	 */
	override fun invoke(_connection: SQLiteConnection) {
		dao.__insertionAdapterOfTaskEntity.insert(list)
	}
}
