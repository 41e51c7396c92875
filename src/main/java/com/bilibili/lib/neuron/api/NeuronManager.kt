/*
 * Holds the process-wide reporting state and dispatches events. schedule() first rewrites the log
 * id with maybeMapLogId and drops the event when isDroppable rejects the new id. Otherwise it
 * hands the event to each callback on the calling thread.
 */
package com.bilibili.lib.neuron.api

import android.content.Context
import com.bilibili.lib.neuron.internal.model.NeuronEvent
import com.bilibili.lib.neuron.internal.uat.isDroppable
import com.bilibili.lib.neuron.internal.uat.maybeMapLogId
import com.bilibili.lib.neuron.model.config.RedirectConfig

/**
 * Where events leave the bridge: each scheduled event goes to the report callbacks. The testing
 * flag can be persisted; setContext reads it back.
 */
class NeuronManager private constructor() {
    private var context: Context? = null
    private var testing = false
    private var uuid: String? = null
    private val callbacks = mutableListOf<NeuronReportCallback>()
    var debug = false
        private set
    var redirectConfig: RedirectConfig? = null
        private set
    var customReportIP: String? = null
        private set

    fun setContext(context: Context) {
        this.context = context.applicationContext
        // Reads back what an earlier persistTesting saved; setTesting changes only memory, and
        // persistTesting changes only storage.
        testing = prefs().getBoolean(KEY_TESTING, false)
    }

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    fun addCallback(callback: NeuronReportCallback) {
        callbacks.add(callback)
    }

    fun schedule(event: NeuronEvent) {
        // The mapped id is written onto the event, so callbacks see it and not the id it was
        // submitted with.
        event.logId = maybeMapLogId(event.logId)
        if (isDroppable(event.logId)) return
        callbacks.forEach { it.onReport(event) }
    }

    fun redirect(config: RedirectConfig) {
        redirectConfig = config
    }

    fun setCustomReportIP(ip: String?) {
        customReportIP = ip
    }

    fun setTesting(test: Boolean) {
        testing = test
    }

    fun persistTesting(test: Boolean) {
        prefs().edit().putBoolean(KEY_TESTING, test).apply()
    }

    fun isTesting(): Boolean = testing

    fun getUUID(): String? = uuid

    fun setUUID(uuid: String?) {
        this.uuid = uuid
    }

    /**
     * Uses the application context stored by setContext, so setContext must come first; before
     * that, !! throws.
     */
    private fun prefs() = context!!.getSharedPreferences("neuron", Context.MODE_PRIVATE)

    companion object {
        private const val KEY_TESTING = "testing"
        private val instance = NeuronManager()

        @JvmStatic
        fun getInstance(): NeuronManager = instance
    }
}
