/*
 * Exposes identity, version and policy values supplied by the host through one process-wide
 * instance. setDelegate must run before getInstance, since reading the lateinit instance throws
 * until it is set; another call replaces the instance. The properties are getters, so every read
 * asks the delegate again and sees its current value.
 */
package com.bilibili.lib.neuron.util

import android.content.Context
import org.json.JSONObject

/**
 * The host app's values for the bridge; every value is read from the Delegate handed to setDelegate.
 */
class NeuronRuntimeHelper private constructor(val context: Context, private val delegate: Delegate) {
    val mid get() = delegate.mid
    val buvid get() = delegate.buvid
    val fawkesAppKey get() = delegate.fawkesAppKey
    val internalVersionCode get() = delegate.internalVersionCode
    val buildId get() = delegate.buildId
    val configVersion get() = delegate.configVersion
    val ddVersion get() = delegate.ddVersion
    fun debug() = delegate.debug()
    fun whiteList() = delegate.whiteList()
    fun testInProdFlag() = delegate.testInProdFlag()
    fun reportReportActionIdEmpty() = delegate.reportReportActionIdEmpty()
    fun publicExtendFiled() = delegate.publicExtendFiled()

    interface Delegate {
        val logger: Logger?
        val mid: String
        val buvid: String
        val fawkesAppKey: String
        val internalVersionCode: Int
        val buildId: String
        val configVersion: String
        val ddVersion: String
        fun debug(): Boolean
        fun muteLog(): Boolean
        fun whiteList(): List<String>
        fun testInProdFlag(): Boolean
        fun reportReportActionIdEmpty(): Boolean
        fun publicExtendFiled(): Map<String, String>?
    }

    /**
     * Each entry becomes a string member of one JSON object.
     */
    fun toJSONString(map: Map<String, String>): String = JSONObject(map).toString()

    companion object {
        private lateinit var instance: NeuronRuntimeHelper

        @JvmStatic
        fun setDelegate(context: Context, delegate: Delegate) {
            // Stores the application context rather than the context passed in.
            instance = NeuronRuntimeHelper(context.applicationContext, delegate)
        }

        @JvmStatic
        fun getInstance(): NeuronRuntimeHelper = instance
    }
}
