package com.bilibili.lib.neuron.model.biz

/**
 * One exposed item of an exposure event.
 */
data class ExposureContent(val eventId: String, val extension: Map<String, String>)
