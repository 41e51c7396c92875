/*
 * Gives laser jobs one shared network monitor. It asks the system's ConnectivityManager through
 * the Application stored by CommonUtils, so CommonUtils.init must have run first.
 */
package com.common.bili.laser.internal

import android.content.Context
import android.net.ConnectivityManager
import com.calvalio.base.utils.CommonUtils

/** What the laser jobs read from the app they run in. */
object AppConfigSupplier {
    val netWorkMonitor = NetWorkMonitor()

    class NetWorkMonitor {
        /** Whether the device has a connected network now, asked of the Application handed to CommonUtils. */
        @Suppress("DEPRECATION")
        fun isNetworkActive(): Boolean {
            val manager = CommonUtils.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network, or one that is not connected, gives false.
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
