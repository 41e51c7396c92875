/*
 * Base for config actions backed by a RawKV store. Values are read as strings by key. The task ids
 * are read as a string set under KEY_TASK_IDS, which comes back empty when it is absent or holds
 * another type.
 */
package com.common.bili.laser.action

import com.bilibili.lib.blkv.RawKV

/**
 * A store of values set by laser tasks: each key holds its value as text, and [KEY_TASK_IDS] holds the ids of
 * the tasks that set them.
 */
abstract class BaseBLConfigAction {
    companion object {
        const val KEY_TASK_IDS = "laser_task_ids"
    }

    abstract val laserSource: RawKV

    protected fun fromLaserSource(kv: RawKV, key: String): String? = kv.getString(key, null)

    @Suppress("UNCHECKED_CAST")
    protected fun getAllTaskId(kv: RawKV): Array<String> =
            (kv.getAll()[KEY_TASK_IDS] as? Set<String>).orEmpty().toTypedArray()
}
