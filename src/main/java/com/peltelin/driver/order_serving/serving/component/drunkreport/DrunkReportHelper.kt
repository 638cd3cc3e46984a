/*
 * Fetches drunk-report info for an order and submits a driver's answer, turning network callbacks
 * into the two small callback interfaces declared here. Both request paths treat a null response,
 * a nonzero errno or null data as failure. The private constructor leaves the companion functions
 * as the only entry points. TripInfoPageReportCallback already implements success as a broadcast,
 * so callers supply only the failure handling.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

class DrunkReportHelper private constructor() {
    interface ReportCallback {
        fun onReportSucceed(info: DrunkReportResult.Data)

        fun onReportFailed()
    }

    interface RequestReportInfoCallback {
        fun onInfoReceived(info: DrunkReportInfo.Data)
        fun onInfoFailed()
    }

    /**
     * Subclasses implement only onReportFailed. An override of onReportSucceed that skips super
     * will not send the broadcast.
     */
    abstract class TripInfoPageReportCallback : ReportCallback {
        // Notifies the trip info page that the report went through
        override fun onReportSucceed(info: DrunkReportResult.Data) {
            BroadcastUtil.sendBroadcast(ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        }
    }

    companion object {
        /**
         * Receivers must register this exact action string to hear about a successful trip-page
         * report.
         */
        const val ACTION_TRIP_DRUNK_REPORT_SUCCEED = "com.didi.sdk.business.api.action.drunk_report_succeed"

        const val REPORT_LOADING_TIMEOUT: Long = 6000

        const val REPORT_RESULT_SHOW_DURATION_IN_SECOND: Int = 3

        /**
         * Unlike report, this function does not check orderId before passing it to DrunkReportBiz.
         */
        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
            DrunkReportBiz.requestReportInfo(
                orderId, object : NetRequestCallback<DrunkReportInfo?> {
                    override fun onReceiveError(tag: String?, netResponse: BaseNetResponse?) {
                        callback.onInfoFailed()
                    }

                    override fun onReceiveResponse(tag: String?, drunkReportInfo: DrunkReportInfo?) {
                        // Only errno 0 with non-null data counts as success. For example, errno 1
                        // with data present still calls onInfoFailed.
                        if (drunkReportInfo == null || drunkReportInfo.errno != 0 || drunkReportInfo.data == null) {
                            callback.onInfoFailed()
                        } else {
                            callback.onInfoReceived(drunkReportInfo.data)
                        }
                    }
                }
            )
        }

        @JvmStatic
        fun reportTripInfoPage(orderId: String?, questionId: String?, answerType: String, callback: TripInfoPageReportCallback) {
            report(orderId, questionId, answerType, callback)
        }

        fun report(orderId: String?, questionId: String?, answerType: String?, callback: ReportCallback) {
            // Any missing parameter cancels the report
            if (TextUtil.isEmpty(orderId) || TextUtil.isEmpty(questionId) || TextUtil.isEmpty(answerType)) {
                BusinessApiProvider.getLogger().info("", "report cancel")
                // The failure callback runs on the caller's thread before any network work starts.
                callback.onReportFailed()
                return
            }
            // The non-null assertions rely on the emptiness check above having rejected null
            // values.
            DrunkReportBiz.report(orderId!!, questionId!!, answerType!!, object : NetRequestCallback<DrunkReportResult?> {
                override fun onReceiveError(tag: String?, netResponse: BaseNetResponse?) {
                    callback.onReportFailed()
                }

                override fun onReceiveResponse(tag: String?, drunkReportResult: DrunkReportResult?) {
                    if (drunkReportResult == null || drunkReportResult.errno != 0 || drunkReportResult.data == null) {
                        callback.onReportFailed()
                    } else {
                        callback.onReportSucceed(drunkReportResult.data)
                    }
                }
            })
        }
    }
}
