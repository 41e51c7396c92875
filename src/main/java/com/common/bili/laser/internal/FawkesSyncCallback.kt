/*
 * Turns a failed Laser request into a tracking event. onSuccess does nothing. onError derives an
 * error code and string extras, then sends them to LaserTrack.track with the task identifiers
 * given at construction.
 */
package com.common.bili.laser.internal

import com.common.bili.laser.api.track.LaserTrack
import java.net.SocketTimeoutException

class FawkesSyncCallback @JvmOverloads constructor(
        private val taskUuid: String,
        private val fawkesStatus: Int,
        private val type: Int,
        private val taskId: String,
        val source: Int,
        private val taskFrom: String? = null,
        private val taskType: String? = null
) : LaserCallback() {

    override fun onSuccess(response: String) {
    }

    override fun onError(t: Throwable?) {
        // Network state is checked first, so a timeout while offline reports 14, not 13. Any other
        // failure, or a null throwable while online, reports 6.
        val errorCode = when {
            !AppConfigSupplier.netWorkMonitor.isNetworkActive() -> 14
            t is SocketTimeoutException -> 13
            else -> 6
        }
        val extras = mutableMapOf("fawkes_status" to fawkesStatus.toString()).apply {
            t?.let { put("error_msg", t.toString()) }
            taskFrom?.let { put("task_from", it) }
            taskType?.let { put("task_type", it) }
        }

        LaserTrack.track(
                LaserTrack.TrackParams(
                        taskUuid = taskUuid,
                        taskId = taskId,
                        type = type,
                        source = source,
                        errorCode = errorCode,
                        extras = extras)
        )
    }
}
