/*
 * Reads config values from the key-value store config_laser_source through the shared lookup in
 * BaseBLConfigAction.
 */
package com.common.bili.laser.action

import android.content.Context
import com.bilibili.lib.blkv.RawKV
import com.bilibili.lib.blkv.getKvs

class ConfigAction(context: Context) : BaseBLConfigAction(){

    companion object {
        var instance: ConfigAction? = null
        /**
         * Creates the instance on the first call and reuses it afterwards; contexts passed to
         * later calls are not used.
         */
        fun get(context: Context): ConfigAction {
            if (instance == null) instance = ConfigAction(context)
            return instance!!
        }
    }

    override val laserSource: RawKV =
            context.getKvs("config_laser_source", true)

    fun configFromLaserSource(key: String): String? = fromLaserSource(laserSource, key)

    fun getAllTaskId(): Array<String> = getAllTaskId(laserSource)
}
