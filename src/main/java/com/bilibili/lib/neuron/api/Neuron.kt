/*
 * Builds analytics events with a fluent builder and hands them to the NeuronManager singleton.
 * Each kind method replaces the build lambda, so the last one called wins. force, pageType and
 * extend are read only when submit() runs build, so setters called after the kind still take
 * effect.
 */
package com.bilibili.lib.neuron.api

import com.bilibili.lib.neuron.internal.model.ClickEvent
import com.bilibili.lib.neuron.internal.model.ExposureEvent
import com.bilibili.lib.neuron.internal.model.NeuronEvent
import com.bilibili.lib.neuron.internal.model.PageViewEvent
import com.bilibili.lib.neuron.internal.model.PlayerEvent
import com.bilibili.lib.neuron.model.ClickModel
import com.bilibili.lib.neuron.model.CustomModel
import com.bilibili.lib.neuron.model.ExposureModel
import com.bilibili.lib.neuron.model.PageViewModel
import com.bilibili.lib.neuron.model.PlayerModel
import com.bilibili.lib.neuron.model.biz.ExposureContent

/**
 * Event builder: newEvent() starts a custom event, click/pageView/exposure/player turn it into that
 * kind, and submit() schedules it on NeuronManager unless its sampler says no.
 */
class Neuron {
    /**
     * Goes to the manager's single uuid field, so every Neuron instance shares one value.
     */
    var testingUUID: String?
        get() = NeuronManager.getInstance().getUUID()
        set(value) {
            NeuronManager.getInstance().setUUID(value)
        }

    fun newEvent(logId: String, eventId: String) = Builder(logId, eventId)

    class Builder internal constructor(private val logId: String, private val eventId: String) {
        private var pageType = 1
        private var category = 0
        private var force = false
        private val extend = mutableMapOf<String, String>()
        private var sampler: (() -> Boolean)? = null
        // Only this default custom event uses the builder's logId and category; the other kinds
        // ignore both and are filed under the UBT log id.
        private var build: () -> NeuronEvent = {
            NeuronEvent(CustomModel(force, category, logId, eventId, extend, pageType, false))
        }

        fun pageType(pageType: Int) = apply { this.pageType = pageType }
        fun category(category: Int) = apply { this.category = category }
        fun force(force: Boolean) = apply { this.force = force }
        // Merges into extend, so a later entry replaces an earlier one with the same key, whether
        // it came from extends_ or extra.
        fun extends_(extend: Map<String, String>) = apply { this.extend.putAll(extend) }
        fun extra(key: String, value: String) = apply { extend[key] = value }
        fun sample(sampler: (() -> Boolean)?) = apply { this.sampler = sampler }

        fun click() = apply { build = { ClickEvent(ClickModel(force, eventId, extend, pageType)) } }

        // actionId is taken from extend's polaris_action_id entry when the event is built, and is
        // null if that entry was never set.
        fun pageView(eventIdFrom: String, loadType: Int, duration: Long, start: Long, end: Long) = apply {
            build = {
                PageViewEvent(PageViewModel(force, eventId, eventIdFrom, loadType, duration, extend, pageType,
                    start, end, extend["polaris_action_id"]))
            }
        }

        fun exposure(content: List<Pair<String, Map<String, String>>>) = apply {
            // Each pair becomes one ExposureContent: first is its event id, second its extension
            // map.
            build = {
                ExposureEvent(ExposureModel(force, eventId, content.map { ExposureContent(it.first, it.second) },
                    extend, pageType))
            }
        }

        fun player(
            playFromSpmid: String, seasonId: String, type: Int, subType: Int, epId: String, progress: String,
            avid: String, cid: String, networkType: Int, danmaku: Int, status: Int, playMethod: Int,
            playType: Int, playerSessionId: String, speed: String, playerClarity: String, isAutoplay: Int,
            videoFormat: Int
        ) = apply {
            build = {
                PlayerEvent(PlayerModel(force, eventId, playFromSpmid, seasonId, type, subType, epId, progress,
                    avid, cid, networkType, danmaku, status, playMethod, playType, playerSessionId, speed,
                    playerClarity, isAutoplay, videoFormat, extend, pageType))
            }
        }

        fun submit() {
            // Without a sampler the event is sent; a sampler runs once per submit, and only false
            // drops the event.
            if (sampler?.invoke() != false) {
                NeuronManager.getInstance().schedule(build())
            }
        }
    }
}
