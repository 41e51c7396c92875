/*
 * onError may receive null, so a handler must accept a missing Throwable.
 */
package com.common.bili.laser.internal

/** The outcome of one laser request: the server's answer, or the failure that stopped it. */
abstract class LaserCallback {
    abstract fun onSuccess(response: String)

    abstract fun onError(t: Throwable?)
}
