/*
 * Reads values from the key-value store dd_laser_source through the shared lookup in
 * BaseBLConfigAction.
 */
package com.common.bili.laser.action

import android.content.Context
import com.bilibili.lib.blkv.RawKV
import com.bilibili.lib.blkv.getKvs

class DDAction(context: Context) : BaseBLConfigAction() {

    companion object {
        var instance: DDAction? = null

        /**
         * Creates the instance on the first call and reuses it afterwards; contexts passed to
         * later calls are not used.
         */
        fun get(context: Context): DDAction {
            if (instance == null) instance = DDAction(context)
            return instance!!
        }
    }

    override val laserSource: RawKV =
            context.getKvs("dd_laser_source", true)

    fun ddFromLaserSource(key: String): String? = fromLaserSource(laserSource, key)

    fun getAllTaskId(): Array<String> = getAllTaskId(laserSource)
}
