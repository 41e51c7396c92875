/*
 * Immutable holders that Neuron's builder fills and the event classes read. The event base class
 * lifts force, eventId, extend and pageType out of each model. For kinds other than custom, the
 * remaining fields stay on the model, which the event exposes as its model property. Being data
 * classes, they compare and print by value.
 */
package com.bilibili.lib.neuron.model

import com.bilibili.lib.neuron.model.biz.ExposureContent

data class CustomModel(
    val force: Boolean, val eventCategory: Int, val logId: String, val eventId: String,
    val extend: Map<String, String>, val pageType: Int, val inCurrentProcess: Boolean
)

data class ClickModel(val force: Boolean, val eventId: String, val extend: Map<String, String>, val pageType: Int)

data class ExposureModel(
    val force: Boolean, val eventId: String, val content: List<ExposureContent>,
    val extend: Map<String, String>, val pageType: Int
)

data class PageViewModel(
    val force: Boolean, val eventId: String, val eventIdFrom: String, val loadType: Int, val duration: Long,
    val extend: Map<String, String>, val pageType: Int, val start: Long, val end: Long, val actionId: String?
)

data class PlayerModel(
    val force: Boolean, val eventId: String, val playFromSpmid: String, val seasonId: String,
    val type: Int, val subType: Int, val epId: String, val progress: String, val avid: String, val cid: String,
    val networkType: Int, val danmaku: Int, val status: Int, val playMethod: Int, val playType: Int,
    val playerSessionId: String, val speed: String, val playerClarity: String, val isAutoplay: Int,
    val videoFormat: Int, val extend: Map<String, String>, val pageType: Int
)
