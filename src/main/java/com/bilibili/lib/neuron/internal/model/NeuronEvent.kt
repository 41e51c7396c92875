/*
 * Carries an event's common fields to the callbacks. The custom constructor copies every field
 * from a CustomModel. Each subclass keeps its model and passes fixed values: the UBT log id, its
 * kind's category and inCurrentProcess false. logId is a var so NeuronManager can remap it before
 * dispatch.
 */
package com.bilibili.lib.neuron.internal.model

import com.bilibili.lib.neuron.internal.ReportLogIds
import com.bilibili.lib.neuron.model.ClickModel
import com.bilibili.lib.neuron.model.CustomModel
import com.bilibili.lib.neuron.model.ExposureModel
import com.bilibili.lib.neuron.model.PageViewModel
import com.bilibili.lib.neuron.model.PlayerModel

/**
 * An event on its way to the report callbacks; a custom event, or one of the kinds below built
 * from its model under the UBT log id.
 */
open class NeuronEvent(
    val force: Boolean, var logId: String, val eventId: String, val eventCategory: Int,
    val pageType: Int, extend: Map<String, String>, val inCurrentProcess: Boolean
) {
    /**
     * A mutable copy, so changes to the event's extras reach neither the model's map nor the
     * builder's.
     */
    val mExtend: MutableMap<String, String> = extend.toMutableMap()

    constructor(model: CustomModel) : this(
        model.force, model.logId, model.eventId, model.eventCategory, model.pageType, model.extend,
        model.inCurrentProcess
    )

    companion object {
        const val CATEGORY_PAGE_VIEW = 1
        const val CATEGORY_CLICK = 2
        const val CATEGORY_EXPOSURE = 3
        const val CATEGORY_PLAYER = 4
    }
}

class ClickEvent(val model: ClickModel) : NeuronEvent(
    model.force, ReportLogIds.ubtId, model.eventId, CATEGORY_CLICK, model.pageType, model.extend, false
)

class ExposureEvent(val model: ExposureModel) : NeuronEvent(
    model.force, ReportLogIds.ubtId, model.eventId, CATEGORY_EXPOSURE, model.pageType, model.extend, false
)

class PageViewEvent(val model: PageViewModel) : NeuronEvent(
    model.force, ReportLogIds.ubtId, model.eventId, CATEGORY_PAGE_VIEW, model.pageType, model.extend, false
)

class PlayerEvent(val model: PlayerModel) : NeuronEvent(
    model.force, ReportLogIds.ubtId, model.eventId, CATEGORY_PLAYER, model.pageType, model.extend, false
)
