/*
 * NeuronEvent subclasses file every click, exposure, page view and player event under ubtId.
 */
package com.bilibili.lib.neuron.internal

/**
 * The log ids events are filed under: user behaviour (UBT), tech tracking and APM.
 */
object ReportLogIds {
    const val ubtId = "001538"
    const val trackId = "002312"
    const val apmId = "002980"
}
