/*
 * Creates a UID flow with no replay or buffer, so collectors that subscribe later never see UIDs
 * emitted earlier.
 */
package com.bilibili.lib.blconfig.internal

import kotlinx.coroutines.flow.MutableSharedFlow

/** 返回一个默认为 [replay = 0] 的实现。 */
internal object CommonContextUidPublisherFactory : () -> MutableSharedFlow<Long> {
    override fun invoke(): MutableSharedFlow<Long> = MutableSharedFlow()
}
