/*
 * Declares one callback that receives a task id string.
 */
package com.common.bili.laser.internal

interface LaserFawkesCallback {
    fun onGetTask(taskId: String)
}
