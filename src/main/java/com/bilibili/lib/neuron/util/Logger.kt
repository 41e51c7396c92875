/*
 * Lets the host receive log lines in place of logcat; NeuronLog calls it once one is bound.
 */
package com.bilibili.lib.neuron.util

/**
 * Receives the bridge's log lines; priority is an android.util.Log level.
 */
fun interface Logger {
    fun log(priority: Int, tag: String, msg: String)
}
