/*
 * Two network calls for the drunk-passenger report: one fetches the question for an order, the
 * other sends the driver's answer to a question. Both build the request from a path and its
 * parameters, deliver callbacks on the main thread, and return nothing to the caller.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * The drunk-passenger report requests. Their paths are not in the first commit: these are this
 * build's (the README names them).
 */
object DrunkReportBiz {
    const val PATH_REPORT_INFO = "dGetDrunkReportInfo"
    const val PATH_REPORT = "dDrunkReport"

    fun requestReportInfo(orderId: String, callback: NetRequestCallback<DrunkReportInfo?>) {
        val builder = NetParam.Builder()
            .setPath(PATH_REPORT_INFO)
            .setThreadType(ThreadType.MAIN)
            .addParam("oid", orderId)
        NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }

    /**
     * The three values go out as strings under oid, question_id and answer_type.
     */
    fun report(orderId: String, questionId: String, answerType: String, callback: NetRequestCallback<DrunkReportResult?>) {
        val builder = NetParam.Builder()
            .setPath(PATH_REPORT)
            .setThreadType(ThreadType.MAIN)
            .addParam("oid", orderId)
            .addParam("question_id", questionId)
            .addParam("answer_type", answerType)
        NetRequestManager.getInstance().sendRequest(builder.build(), callback)
    }
}
