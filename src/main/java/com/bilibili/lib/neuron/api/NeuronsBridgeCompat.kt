/*
 * Reports analytics events through the NeuronBridge interface: every public report call builds a
 * model, wraps it in an event, merges public extend fields and hands it to NeuronManager.schedule.
 * The initialize overloads give one delegate to NeuronRuntimeHelper, copy its debug flag into
 * NeuronManager and NeuronLog, and optionally register a report callback. The track methods first
 * add app and build tags to a copy of the caller's data. They then apply white-list-aware
 * sampling, so a sampled-out event is only logged at verbose level. The only state kept here is
 * whiteListCache, filled on first use.
 */
package com.bilibili.lib.neuron.api

import android.content.Context
import com.bilibili.lib.neuron.internal.ReportLogIds
import com.bilibili.lib.neuron.internal.model.ClickEvent
import com.bilibili.lib.neuron.internal.model.ExposureEvent
import com.bilibili.lib.neuron.internal.model.NeuronEvent
import com.bilibili.lib.neuron.internal.model.PageViewEvent
import com.bilibili.lib.neuron.internal.model.PlayerEvent
import com.bilibili.lib.neuron.internal.util.NeuronLog
import com.bilibili.lib.neuron.model.ClickModel
import com.bilibili.lib.neuron.model.CustomModel
import com.bilibili.lib.neuron.model.ExposureModel
import com.bilibili.lib.neuron.model.PageViewModel
import com.bilibili.lib.neuron.model.PlayerModel
import com.bilibili.lib.neuron.model.biz.ExposureContent
import com.bilibili.lib.neuron.model.config.RedirectConfig
import com.bilibili.lib.neuron.util.Logger
import com.bilibili.lib.neuron.util.NeuronRuntimeHelper
import java.io.PrintWriter
import java.io.StringWriter

object NeuronsBridgeCompat : NeuronBridge {
    /**
     * Filled once by the first inWhiteList call and then reused, so later changes to the
     * delegate's white list are not seen by this object.
     */
    private var whiteListCache: List<String>? = null

    override fun initialize(context: Context,
                            delegate: NeuronRuntimeHelper.Delegate) {
        // The delegate's debug flag drives both NeuronManager's debug mode and the logger binding
        // below.
        NeuronRuntimeHelper.setDelegate(context, delegate)
        NeuronManager.getInstance().apply {
            setContext(context)
            setDebug(delegate.debug())
        }
        // This rebinding replaces any logger bound earlier by preInitialize, now with the
        // delegate's mute setting.
        NeuronLog.bindLogger(delegate.debug(), delegate.muteLog(), delegate.logger)
    }

    /**
     * Same steps as the two-argument overload, plus registering the callback with NeuronManager.
     */
    override fun initialize(context: Context, delegate: NeuronRuntimeHelper.Delegate, callback: NeuronReportCallback) {
        NeuronRuntimeHelper.setDelegate(context, delegate)
        NeuronManager.getInstance().apply {
            setContext(context)
            setDebug(delegate.debug())
            addCallback(callback)
        }
        NeuronLog.bindLogger(delegate.debug(), delegate.muteLog(), delegate.logger)
    }

    override fun preInitialize(debug: Boolean, logger: Logger) {
        // Mute is fixed to false here, so logs are not muted until initialize rebinds the logger
        // with delegate.muteLog().
        NeuronLog.bindLogger(debug, false, logger)
    }

    /**
     * 用户是否在白名单中，如果是，则 [sampler] 的采样结果为 true
     */
    private fun sampleWithWhiteList(sampler: () -> Boolean): Boolean {
        // A white-listed user short-circuits sampling, so sampler is not invoked at all.
        return if (inWhiteList()) {
            true
        } else {
            sampler()
        }
    }

    /**
     * 用户是否在白名单中
     */
    fun inWhiteList(): Boolean {
        // mid and buvid are read on every call and only the list is cached. A user matches if
        // either identifier equals a list entry exactly; for example, list ["42"] with mid "42"
        // returns true and logs the pair.
        val mid = NeuronRuntimeHelper.getInstance().mid
        val buvid = NeuronRuntimeHelper.getInstance().buvid
        if (whiteListCache == null) {
            whiteListCache = NeuronRuntimeHelper.getInstance().whiteList()
        }
        if (whiteListCache!!.contains(mid) ||
            whiteListCache!!.contains(buvid)
        ) {
            NeuronLog.ifmt("neuron.api", "inWhiteList with mid=%s, buvid=%s", mid, buvid)
            return true
        }
        return false
    }

    override fun track(force: Boolean, eventId: String, data: Map<String, String>,
                       sampler: () -> Boolean, inCurrentProcess: Boolean) {
        // Data is enriched before sampling, so a sampled-out event still logs the enriched JSON.
        val dataAppend = appendAPMParams(data)
        if (sampleWithWhiteList(sampler)) {
            // The custom statistics id goes to trackId and every other id to apmId, both with
            // category 5 and page type 1.
            if (eventId == "infra.statistics.custom") {
                report(CustomModel(force, 5, ReportLogIds.trackId, eventId, dataAppend, 1, inCurrentProcess))
            } else {
                report(CustomModel(force, 5, ReportLogIds.apmId, eventId, dataAppend, 1, inCurrentProcess))
            }
        } else {
            NeuronLog.v("neuron.api", NeuronRuntimeHelper.getInstance().toJSONString(dataAppend))
        }
    }

    // 如果是 APM 评估、性能埋点统计数据，需要额外加上标签；
    private fun appendAPMParams(data: Map<String, String>): Map<String, String> {
        // Tags go into a copy, so the caller's map is not mutated. app_key and in_ver always
        // overwrite caller keys of the same name. build_id, config_version and dd_version are only
        // set when the runtime value is non-blank, so a caller value under those keys survives
        // otherwise.
        val dataCopy = data.toMutableMap()
        val fawkesAppKey = NeuronRuntimeHelper.getInstance().fawkesAppKey
        dataCopy["app_key"] = fawkesAppKey
        dataCopy["in_ver"] = NeuronRuntimeHelper.getInstance().internalVersionCode.toString()
        if (NeuronRuntimeHelper.getInstance() != null) {
            if (!NeuronRuntimeHelper.getInstance().buildId.isNullOrBlank()) {
                dataCopy["build_id"] = NeuronRuntimeHelper.getInstance().buildId
            }
        }
        if (NeuronRuntimeHelper.getInstance() != null) {
            if (!NeuronRuntimeHelper.getInstance().configVersion.isNullOrBlank()) {
                dataCopy["config_version"] = NeuronRuntimeHelper.getInstance().configVersion
            }
        }
        if (NeuronRuntimeHelper.getInstance().ddVersion.isNotBlank()) {
            dataCopy["dd_version"] = NeuronRuntimeHelper.getInstance().ddVersion
        }
        // is_internal_pack is added only in debug builds and is never written as "0".
        if (NeuronRuntimeHelper.getInstance().debug()) {
            dataCopy["is_internal_pack"] = "1"
        }

        return dataCopy
    }

    override fun trackT(force: Boolean, eventId: String, extra: Map<String, String>, pageType: Int,
                        sampler: (() -> Boolean)?) {
        // A null sampler means the event is always reported with no white-list lookup; only a
        // non-null sampler that returns false drops it to a verbose log.
        val extraAppend = appendTechParams(extra)
        if (sampler != null && !sampleWithWhiteList(sampler)) {
            NeuronLog.v("neuron.api", NeuronRuntimeHelper.getInstance().toJSONString(extraAppend))
        } else {
            // Goes through the private overload, which fixes inCurrentProcess to false.
            report(force, 5, eventId, extraAppend, ReportLogIds.trackId, pageType)
        }
    }

    override fun trackTInCurrentProcess(force: Boolean, eventId: String, extra: Map<String, String>,
                                        pageType: Int, sampler: () -> Boolean) {
        val extraAppend = appendTechParams(extra)
        if (sampleWithWhiteList(sampler)) {
            // Unlike trackT, the sampler is mandatory here and the model is marked
            // inCurrentProcess = true.
            report(force, 5, eventId, extraAppend, ReportLogIds.trackId, pageType, true)
        } else {
            NeuronLog.v("neuron.api", NeuronRuntimeHelper.getInstance().toJSONString(extraAppend))
        }
    }

    private fun appendTechParams(data: Map<String, String>): Map<String, String> {
        // Same tagging as appendAPMParams except that in_ver and is_internal_pack are not added.
        val copyData = data.toMutableMap()

        val fawkesAppKey = NeuronRuntimeHelper.getInstance().fawkesAppKey
        copyData["app_key"] = fawkesAppKey

        if (NeuronRuntimeHelper.getInstance() != null) {
            if (!NeuronRuntimeHelper.getInstance().buildId.isNullOrBlank()) {
                copyData["build_id"] = NeuronRuntimeHelper.getInstance().buildId
            }
        }
        if (NeuronRuntimeHelper.getInstance() != null) {
            if (!NeuronRuntimeHelper.getInstance().configVersion.isNullOrBlank()) {
                copyData["config_version"] = NeuronRuntimeHelper.getInstance().configVersion
            }
        }
        if (NeuronRuntimeHelper.getInstance().ddVersion.isNotBlank()) {
            copyData["dd_version"] = NeuronRuntimeHelper.getInstance().ddVersion
        }
        return copyData
    }

    override fun reportClick(force: Boolean, eventId: String, pageType: Int, extra: Map<String, String>) {
        // ClickModel takes extra before pageType, which is a different order from this method's
        // parameters.
        val model = ClickModel(force, eventId, extra, pageType)
        reportClick(model)
    }

    private fun reportClick(model: ClickModel) {
        val event = ClickEvent(model)
        report(event)
    }

    override fun reportPageView(force: Boolean,
                                eventId: String,
                                pageType: Int,
                                eventIdFrom: String,
                                loadType: Int,
                                duration: Long,
                                extended: Map<String, String>,
                                start: Long,
                                end: Long,
                                actionId: String?) {
        val model = PageViewModel(force, eventId, eventIdFrom, loadType, duration,
            extended, pageType, start, end, actionId)
        reportPageView(model)
    }

    // PV 上报
    private fun reportPageView(model: PageViewModel) {
        // Only these two video-detail PV ids get the missing-action-id diagnostic below.
        val urls = setOf(
            "united.player-video-detail.0.0.pv",
            "main.ugc-video-detail-vertical.0.0.pv"
        )
        if (urls.contains(model.eventId)) {
            // Fires only when actionId is non-null yet empty, because a null actionId makes the
            // comparison false, and only when the runtime flag is enabled. The current stack trace
            // is captured as text so the diagnostic event shows which caller reported the PV.
            if (model.actionId?.isEmpty() == true && NeuronRuntimeHelper.getInstance().reportReportActionIdEmpty()) {
                val writer = StringWriter()
                val printWriter = PrintWriter(writer)
                Exception().printStackTrace(printWriter)
                // Sent forced, with an always-true sampler, so it is reported whatever the user's
                // sampling.
                trackT(
                    force = true, eventId = "app.pvtracker.noactionid", extra = mapOf(
                        "origin_event_id" to model.eventId,
                        "stacktrace" to writer.toString()
                    ), pageType = 1
                ) { true }
            }
        }
        // The original PV is still reported whether or not the diagnostic was sent.
        val event = PageViewEvent(model)
        report(event)
    }

    override fun reportExposure(force: Boolean, eventId: String, pageType: Int,
                                extra: Map<String, String>, content: List<ExposureContent>) {
        val model = ExposureModel(force, eventId, content, extra, pageType)
        reportExposure(model)
    }

    // 曝光上报
    private fun reportExposure(model: ExposureModel) {
        val event = ExposureEvent(model)
        report(event)
    }

    private fun report(force: Boolean, eventCategory: Int, eventId: String,
                       extra: Map<String, String>, logId: String, pageType: Int) {
        // Same as the public overload with inCurrentProcess fixed to false, used by trackT.
        val model = CustomModel(force, eventCategory, logId, eventId, extra, pageType, false)
        report(model)
    }

    override fun report(force: Boolean, eventCategory: Int, eventId: String, extra: Map<String, String>,
                        logId: String, pageType: Int, inCurrentProcess: Boolean) {
        val model = CustomModel(force, eventCategory, logId, eventId, extra, pageType, inCurrentProcess)
        report(model)
    }

    // 自定义上报
    private fun report(model: CustomModel) {
        // Custom models, including those from track and trackT, become plain NeuronEvent
        // instances.
        val event = NeuronEvent(model)
        report(event)
    }

    override fun reportPlayer(force: Boolean, eventId: String, playFromSpmid: String, seasonId: String,
                              type: Int, subType: Int, epId: String, progress: String, avid: String,
                              cid: String, networkType: Int, danmaku: Int, status: Int, playMethod: Int,
                              playType: Int, playerSessionId: String, speed: String, playerClarity: String,
                              isAutoplay: Int, videoFormat: Int, extra: Map<String, String>) {
        // The trailing 1 is passed as the model's last argument after extra.
        val model = PlayerModel(force, eventId, playFromSpmid, seasonId, type, subType, epId, progress,
            avid, cid, networkType, danmaku, status, playMethod, playType, playerSessionId, speed,
            playerClarity, isAutoplay, videoFormat, extra, 1)
        reportPlayer(model)
    }

    // 播放内核埋点上报
    private fun reportPlayer(model: PlayerModel) {
        val event = PlayerEvent(model)
        report(event)
    }

    private fun report(event: NeuronEvent) {
        // Public extend fields are merged into every event; putAll lets them overwrite
        // event-specific extend keys with the same name.
        val publicExtend = NeuronRuntimeHelper.getInstance().publicExtendFiled()!!
        if (publicExtend.isNotEmpty()) {
            event.mExtend.putAll(publicExtend)
        }
        // Every report path in this object ends here, so NeuronManager handles delivery.
        NeuronManager.getInstance().schedule(event)
    }

    override fun redirect(config: RedirectConfig) {
        NeuronManager.getInstance().redirect(config)
    }

    override fun setCustomReportIP(ip: String?) {
        NeuronManager.getInstance().setCustomReportIP(ip)
    }

    override fun setTesting(test: Boolean) {
        // The testing flag is applied immediately and also persisted, in that order.
        NeuronManager.getInstance().setTesting(test)
        NeuronManager.getInstance().persistTesting(test)
    }

    /**
     * No local copy is kept; reads and writes go straight to NeuronManager.
     */
    override var uuid: String?
        get() = NeuronManager.getInstance().getUUID()
        set(value) {
            NeuronManager.getInstance().setUUID(value)
        }
}
