/*
 * Declares the sink for every dispatched event; as a fun interface it can be given as a lambda.
 */
package com.bilibili.lib.neuron.api

import com.bilibili.lib.neuron.internal.model.NeuronEvent

/**
 * The report sink: NeuronManager hands each scheduled event that is not dropped to every callback,
 * in the order they were added.
 */
fun interface NeuronReportCallback {
    fun onReport(event: NeuronEvent)
}
