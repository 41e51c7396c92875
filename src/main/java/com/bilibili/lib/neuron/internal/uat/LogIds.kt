/*
 * Rewrites log ids while testing in prod. Each of the three ReportLogIds maps to its UAT
 * counterpart, and any other id becomes the drop marker that isDroppable recognizes. Outside
 * testing in prod, ids pass through unchanged.
 */
package com.bilibili.lib.neuron.internal.uat

import com.bilibili.lib.neuron.internal.ReportLogIds
import com.bilibili.lib.neuron.internal.util.NeuronLog

private const val TAG = "neuron.uat.logids"
private const val UAT_APP_TRACK = "023736"
private const val UAT_APP_APM = "023738"
private const val UAT_APP_UBT = "023694"
private const val UAT_DROP = ""

fun maybeMapLogId(logId: String): String {
    // For example, while testing in prod ReportLogIds.ubtId returns UAT_APP_UBT, and an unknown id
    // is logged as a warning and turned into UAT_DROP.
    return if (isTestingInProd()) {
        when (logId) {
            ReportLogIds.trackId -> UAT_APP_TRACK
            ReportLogIds.apmId -> UAT_APP_APM
            ReportLogIds.ubtId -> UAT_APP_UBT
            else -> drop(logId)
        }
    } else {
        logId
    }
}

private fun drop(logId: String): String {
    NeuronLog.w(TAG, "Testing in prod logId map drop $logId")
    return UAT_DROP
}

fun isDroppable(logId: String): Boolean {
    return logId == UAT_DROP
}

/**
 * True for the ubt id both before and after mapping, so callers may check either form.
 */
fun isAppUbtLogId(logId: String): Boolean {
    return logId == ReportLogIds.ubtId || logId == UAT_APP_UBT
}
