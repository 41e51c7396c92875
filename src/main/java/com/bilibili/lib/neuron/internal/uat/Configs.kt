/*
 * Testing-in-prod holds only when NeuronManager is testing and the runtime flag, read once at
 * initialization, is set.
 */
package com.bilibili.lib.neuron.internal.uat

import com.bilibili.lib.neuron.api.NeuronManager
import com.bilibili.lib.neuron.util.NeuronRuntimeHelper

val testInProdFlag = NeuronRuntimeHelper.getInstance().testInProdFlag()

fun isTestingInProd(): Boolean {
    return NeuronManager.getInstance().isTesting() && testInProdFlag
}
