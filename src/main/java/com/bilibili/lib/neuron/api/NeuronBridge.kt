/*
 * Declares the event tracking and reporting contract: setup through preInitialize and two
 * initialize overloads, generic track and report calls, dedicated click, exposure, page-view and
 * player reports, and switches for testing, a custom report IP and redirection. Every tracking and
 * report method takes a force flag. Several take a sampler lambda or an inCurrentProcess flag.
 * Many parameters have defaults, such as an empty extra map and pageType 1, so callers may leave
 * them out.
 */
package com.bilibili.lib.neuron.api

import android.content.Context
import com.bilibili.lib.neuron.internal.ReportLogIds
import com.bilibili.lib.neuron.model.biz.ExposureContent
import com.bilibili.lib.neuron.model.config.RedirectConfig
import com.bilibili.lib.neuron.util.Logger
import com.bilibili.lib.neuron.util.NeuronRuntimeHelper

interface NeuronBridge {
    var uuid: String?

    fun preInitialize(debug: Boolean, logger: Logger)

    fun initialize(
        context: Context,
        delegate: NeuronRuntimeHelper.Delegate
    )

    fun initialize(
        context: Context,
        delegate: NeuronRuntimeHelper.Delegate,
        callback: NeuronReportCallback
    )

    // Event Report

    fun track(
        force: Boolean, eventId: String,
        data: Map<String, String>, sampler: () -> Boolean,
        inCurrentProcess: Boolean
    )

    /**
     * Here sampler is optional and extra defaults to empty, unlike trackTInCurrentProcess, where
     * both must be passed.
     */
    fun trackT(
        force: Boolean, eventId: String,
        extra: Map<String, String> = mapOf(),
        pageType: Int = 1, sampler: (() -> Boolean)? = null
    )

    // 如果确保只在 currentProcess 上报数据
    // 可以调用该接口
    fun trackTInCurrentProcess(
        force: Boolean, eventId: String,
        extra: Map<String, String>,
        pageType: Int = 1, sampler: () -> Boolean
    )

    /**
     * logId defaults to ReportLogIds.ubtId, read at each call that omits it, while
     * inCurrentProcess has no default and must always be given.
     */
    fun report(
        force: Boolean,
        eventCategory: Int,
        eventId: String,
        extra: Map<String, String> = mapOf(),
        logId: String = ReportLogIds.ubtId,
        pageType: Int = 1,
        inCurrentProcess: Boolean
    )

    fun reportClick(
        force: Boolean, eventId: String, pageType: Int,
        extra: Map<String, String> = mapOf()
    )

    fun reportExposure(
        force: Boolean, eventId: String, pageType: Int,
        extra: Map<String, String> = mapOf(),
        content: List<ExposureContent> = listOf()
    )

    /**
     * Unlike the click and exposure reports, this has no defaults, and actionId is its only
     * nullable argument.
     */
    fun reportPageView(
        force: Boolean, eventId: String, pageType: Int, eventIdFrom: String, loadType: Int,
        duration: Long, extended: Map<String, String>, start: Long, end: Long, actionId: String?
    )

    fun reportPlayer(
        force: Boolean,
        eventId: String, playFromSpmid: String, seasonId: String,
        type: Int, subType: Int,
        epId: String, progress: String, avid: String, cid: String,
        networkType: Int, danmaku: Int, status: Int,
        playMethod: Int, playType: Int, playerSessionId: String, speed: String,
        playerClarity: String, isAutoplay: Int, videoFormat: Int,
        extra: Map<String, String>
    )

    fun setTesting(test: Boolean)

    fun setCustomReportIP(ip: String?)
    fun redirect(config: RedirectConfig)
}
