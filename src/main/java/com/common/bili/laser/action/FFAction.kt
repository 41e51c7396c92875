/*
 * Reads flag values from the key-value store ff_laser_source through the shared lookup in
 * BaseBLConfigAction.
 */
package com.common.bili.laser.action

import android.content.Context
import com.bilibili.lib.blkv.RawKV
import com.bilibili.lib.blkv.getKvs

class FFAction(context: Context) : BaseBLConfigAction() {

    companion object {
        var instance: FFAction? = null

        fun get(context: Context): FFAction {
            if (instance == null) instance = FFAction(context)
            return instance!!
        }
    }

    override val laserSource: RawKV =
            context.getKvs("ff_laser_source", true)

    /**
     * Only the exact strings "true" and "false" become booleans; a missing key or any other text,
     * such as "True", gives null.
     */
    fun ffFromLaserSource(key: String): Boolean? = fromLaserSource(laserSource, key)?.toBooleanStrictOrNull()

    fun getAllTaskId(): Array<String> = getAllTaskId(laserSource)
}
