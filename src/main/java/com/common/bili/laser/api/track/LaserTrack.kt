/*
 * Reports a laser task's state as one analytics event. The caller's extras are merged with the
 * task's own fields, and the event is dropped when the bridge is not yet set up.
 */
package com.common.bili.laser.api.track

import com.bilibili.lib.neuron.api.NeuronsBridgeCompat

/** Reports the state of laser tasks through the analytics bridge. */
object LaserTrack {
    const val EVENT_ID = "infra.laser.task"

    class TrackParams(
            val taskUuid: String,
            val taskId: String,
            val type: Int,
            val source: Int,
            val errorCode: Int,
            val extras: Map<String, String>
    )

    fun track(params: TrackParams) {
        /**
         * The right-hand map wins on a clash, so an extra named "task_id" is replaced by
         * params.taskId. Numbers go as decimal text, so errorCode -1 becomes "-1".
         */
        val extra = params.extras + mapOf(
                "task_uuid" to params.taskUuid,
                "task_id" to params.taskId,
                "type" to params.type.toString(),
                "source" to params.source.toString(),
                "error_code" to params.errorCode.toString())
        try {
            NeuronsBridgeCompat.trackT(false, EVENT_ID, extra, 1, null)
        } catch (e: UninitializedPropertyAccessException) {
            // The bridge is not initialized yet: there is nowhere to report to.
        }
    }
}
