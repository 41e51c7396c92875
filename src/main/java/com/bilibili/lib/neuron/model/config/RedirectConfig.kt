package com.bilibili.lib.neuron.model.config

/**
 * Where the host redirects reports; the bridge only hands it on to NeuronManager.
 */
class RedirectConfig
