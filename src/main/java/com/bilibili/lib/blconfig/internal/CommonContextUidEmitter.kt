/*
 * A suspending call that publishes its captured UID to the shared UID flow.
 */
package com.bilibili.lib.blconfig.internal

internal class CommonContextUidEmitter(private val value: Long) {
    suspend operator fun invoke() {
        CommonContext.uidPublisher.emit(value)
    }
}
