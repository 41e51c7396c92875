/*
 * A function object that always returns the fixed UID -1.
 */
package com.bilibili.lib.blconfig.internal

/** 默认UID为 -1。 */
internal object CommonContextUidDefault : () -> Long {
    override fun invoke(): Long = -1L
}
