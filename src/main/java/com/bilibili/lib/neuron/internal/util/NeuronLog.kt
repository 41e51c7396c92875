/*
 * Routes the library's logging through a Logger supplied by the host, with the flags set together
 * by bindLogger.
 */
package com.bilibili.lib.neuron.internal.util

import android.util.Log
import com.bilibili.lib.neuron.util.Logger

/**
 * Writes to the bound Logger, or to android.util.Log when none is bound. Muted logs write nothing;
 * verbose lines are written only in debug.
 */
object NeuronLog {
    private var debug = false
    private var mute = false
    private var logger: Logger? = null

    fun bindLogger(debug: Boolean, mute: Boolean, logger: Logger?) {
        this.debug = debug
        this.mute = mute
        this.logger = logger
    }

    fun v(tag: String, msg: String) = log(Log.VERBOSE, tag, msg)

    fun w(tag: String, msg: String) = log(Log.WARN, tag, msg)

    /**
     * The message is formatted before log() checks mute or debug.
     */
    fun ifmt(tag: String, format: String, vararg args: Any?) = log(Log.INFO, tag, String.format(format, *args))

    private fun log(priority: Int, tag: String, msg: String) {
        if (mute || (priority == Log.VERBOSE && !debug)) return
        // logger?.log yields Unit when a logger is bound, so Log.println runs only when logger is
        // null.
        logger?.log(priority, tag, msg) ?: Log.println(priority, tag, msg)
    }
}
