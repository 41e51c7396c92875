/*
 * Adapts NeuronBridge calls to the wrapped Neuron. Each reporting method starts an event with
 * neuron.newEvent(logId, eventId). It then chains force, page type, category and the extras
 * cleaned by removeNullValue. Some add a kind-specific part such as click, page view, exposure or
 * player, and all end with submit(). Click, page view, exposure and player events use
 * ReportLogIds.ubtId, and track calls use trackId or apmId.
 */
package com.bilibili.lib.neuron.api

import android.content.Context
import com.bilibili.lib.neuron.internal.ReportLogIds
import com.bilibili.lib.neuron.model.biz.ExposureContent
import com.bilibili.lib.neuron.model.config.RedirectConfig
import com.bilibili.lib.neuron.util.Logger
import com.bilibili.lib.neuron.util.NeuronRuntimeHelper

class NeuronsBridgeImpl(private val neuron: Neuron) : NeuronBridge {

    /**
     * Throws IllegalStateException on every call, as do the other initialize overload and
     * preInitialize; this bridge does no setup and works only through the Neuron given to its
     * constructor.
     */
    override fun initialize(
        context: Context,
        delegate: NeuronRuntimeHelper.Delegate
    ) {
        throw IllegalStateException("Not supported!")
    }

    override fun initialize(
        context: Context,
        delegate: NeuronRuntimeHelper.Delegate,
        callback: NeuronReportCallback
    ) {
        throw IllegalStateException("Not supported!")
    }

    override fun preInitialize(debug: Boolean, logger: Logger) {
        throw IllegalStateException("Not supported!")
    }

    override fun track(
        force: Boolean,
        eventId: String,
        data: Map<String, String>,
        sampler: () -> Boolean,
        inCurrentProcess: Boolean
    ) {
        // Only the exact id "infra.statistics.custom" is logged under trackId; every other event
        // id goes to apmId.
        val logId = if (eventId == "infra.statistics.custom") {
            ReportLogIds.trackId
        } else {
            ReportLogIds.apmId
        }
        // Page type is fixed at 1 and category at 5 here, unlike trackT, where the caller picks
        // the page type.
        neuron.newEvent(logId, eventId)
            .pageType(1).category(5).force(force)
            .extends_(data.removeNullValue()).sample(sampler).submit()
    }

    override fun trackT(
        force: Boolean,
        eventId: String,
        extra: Map<String, String>,
        pageType: Int,
        sampler: (() -> Boolean)?
    ) {
        // Always logged under 002312 with category 5; the page type and force come from the caller.
        neuron.newEvent(ReportLogIds.trackId, eventId)
            .sample(sampler)
            .category(5)
            .force(force)
            .extends_(extra.removeNullValue())
            .pageType(pageType)
            .submit()
    }

    override fun trackTInCurrentProcess(
        force: Boolean,
        eventId: String,
        extra: Map<String, String>,
        pageType: Int,
        sampler: () -> Boolean
    ) {
        // Delegates to trackT unchanged, so events from this method and from trackT are built
        // identically.
        trackT(force, eventId, extra, pageType, sampler)
    }

    /**
     * Builds a new map holding only the entries whose key and value are non-null; the caller's map
     * is left untouched, and an empty map yields an empty map.
     */
    private fun Map<String, String>.removeNullValue() = filter { it.key != null && it.value != null }

    override fun reportClick(
        force: Boolean,
        eventId: String,
        pageType: Int,
        extra: Map<String, String>
    ) {
        // click() marks the event as a click before submit; no category is set on this path.
        neuron
            .newEvent(ReportLogIds.ubtId, eventId)
            .force(force)
            .extends_(extra.removeNullValue())
            .pageType(pageType)
            .click()
            .submit()
    }

    override fun reportPageView(
        force: Boolean,
        eventId: String,
        pageType: Int,
        eventIdFrom: String,
        loadType: Int,
        duration: Long,
        extended: Map<String, String>,
        start: Long,
        end: Long,
        actionId: String?
    ) {
        val neuronEvent = neuron.newEvent(ReportLogIds.ubtId, eventId)
            .pageType(pageType)
            .force(force)
            .extends_(extended.removeNullValue())
        // The action id is attached only when it is neither null nor empty, so "" adds no
        // polaris_action_id entry; this check also rules out null for the !! below.
        if (actionId.isNullOrEmpty().not()) {
            neuronEvent.extra("polaris_action_id", actionId!!)
        }
        neuronEvent.pageView(
            eventIdFrom,
            loadType,
            duration,
            start,
            end
        ).submit()
    }

    override fun reportExposure(
        force: Boolean,
        eventId: String,
        pageType: Int,
        extra: Map<String, String>,
        content: List<ExposureContent>
    ) {
        neuron.newEvent(ReportLogIds.ubtId, eventId)
            .pageType(pageType)
            .force(force)
            .extends_(extra.removeNullValue())
            .exposure(content.map {
                // Each content item becomes a pair of its eventId and its cleaned extension map,
                // in list order; an empty list gives an empty exposure list.
                it.eventId to it.extension.removeNullValue()
            })
            .submit()
    }

    override fun report(
        force: Boolean,
        eventCategory: Int,
        eventId: String,
        extra: Map<String, String>,
        logId: String,
        pageType: Int,
        inCurrentProcess: Boolean
    ) {
        // Drops inCurrentProcess and forwards every other argument to the private overload.
        report(force, eventCategory, eventId, extra, logId, pageType)
    }

    /**
     * The defaults (no extras, ubtId, page type 1) apply only to callers in this class that omit
     * them; the public override passes every value.
     */
    private fun report(
        force: Boolean,
        eventCategory: Int,
        eventId: String,
        extra: Map<String, String> = emptyMap(),
        logId: String = ReportLogIds.ubtId,
        pageType: Int = 1
    ) {
        neuron.newEvent(logId, eventId)
            .force(force)
            .category(eventCategory)
            .extends_(extra.removeNullValue())
            .pageType(pageType)
            .submit()
    }

    override fun reportPlayer(
        force: Boolean,
        eventId: String,
        playFromSpmid: String,
        seasonId: String,
        type: Int,
        subType: Int,
        epId: String,
        progress: String,
        avid: String,
        cid: String,
        networkType: Int,
        danmaku: Int,
        status: Int,
        playMethod: Int,
        playType: Int,
        playerSessionId: String,
        speed: String,
        playerClarity: String,
        isAutoplay: Int,
        videoFormat: Int,
        extra: Map<String, String>
    ) {
        // Page type is fixed at 1, and the player fields are handed to player() in the order they
        // arrive.
        neuron.newEvent(ReportLogIds.ubtId, eventId)
            .force(force)
            .extends_(extra.removeNullValue())
            .pageType(1)
            .player(
                playFromSpmid, seasonId, type, subType, epId, progress,
                avid, cid, networkType, danmaku, status, playMethod,
                playType, playerSessionId, speed, playerClarity, isAutoplay,
                videoFormat
            )
            .submit()
    }

    override fun setTesting(test: Boolean) {
        // Turning testing off clears uuid, which writes null to neuron.testingUUID; turning it on
        // leaves any existing uuid as it is.
        if (test.not()) {
            uuid = null
        }
    }

    /**
     * Holds no state of its own: reads and writes go straight to the wrapped neuron's testingUUID.
     */
    override var uuid: String?
        get() = neuron.testingUUID
        set(value) {
            neuron.testingUUID = value
        }

    override fun setCustomReportIP(ip: String?) {

    }

    override fun redirect(config: RedirectConfig) {

    }
}
