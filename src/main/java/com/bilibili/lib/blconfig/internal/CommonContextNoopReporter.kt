/*
 * A reporter function that accepts an event name and its values, then discards both.
 */
package com.bilibili.lib.blconfig.internal

/** 默认不使用上报。 */
internal object CommonContextNoopReporter : (String, Map<String, String>) -> Unit {
    override fun invoke(name: String, values: Map<String, String>) {

    }
}
