/*
 * Keeps a persisted record of the serving orders and periodically reports it through the tracker.
 * updateCacheByIntoCharge merges the current serving order ids into RecoverReportStorage, keyed by
 * the current order's trip id, and stamps the time in seconds. reportAppTerminate sends a tracking
 * event with the stored ids, that stored timestamp and the current time. It then starts
 * RecoverReportTimer, which keeps refreshing the stored timestamp. Both entry points do nothing
 * while RecoverReportConfig is disabled.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.business.api.Tracker
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

object RecoverReportManager {

    const val TAG = "RecoverReportManager -> "

    @JvmStatic
    fun updateCacheByIntoCharge() {
        if (!RecoverReportConfig.isEnabled()) {
            BusinessApiProvider.getLogger().info(TAG, "updateCacheByIntoCharge apollo == false")
            return
        }
        val currentList = OrderCache.getInstance().getServingOrders()
        if (currentList.isEmpty()) {
            BusinessApiProvider.getLogger().info(TAG, "updateCacheByIntoCharge serving order is empty")
            return
        }
        // Stored ids are one comma-joined string, so contains here is a substring test on that
        // string.
        var oids = RecoverReportStorage.getOids()
        val travelId = RecoverReportStorage.getTravelId()
        var hasNew = false
        for (item in currentList) {
            if (!oids.contains(item.mOrderId)) {
                hasNew = true
                break
            }
        }
        // Returns without touching the stored timestamp when every serving id already appears in
        // the string.
        if (!hasNew) {
            BusinessApiProvider.getLogger().info(TAG, "updateCacheByIntoCharge current all order already exist")
            return
        }
        val currentTravelId = OrderCache.getInstance().getCurrentOrder()?.getTravelId()
        // Same trip: append only the order ids not cached yet; otherwise replace with all serving orders
        if (!TextUtil.isEmpty(travelId) && travelId == currentTravelId) {
            // Example: stored "a,b" on the same trip with serving a, b and c appends only c,
            // giving "a,b,c".
            val differentList = ArrayList<NOrderInfo>()
            for (item in currentList) {
                if (!oids.contains(item.mOrderId)) {
                    differentList.add(item)
                }
            }
            for (item in differentList) {
                oids = "$oids,${item.mOrderId}"
            }
        } else {
            // On a new or unknown trip, earlier ids are dropped: serving c and d give "c,d".
            oids = currentList.joinToString(",") { it.mOrderId }
        }
        val lastTime = System.currentTimeMillis() / 1000
        RecoverReportStorage.setOids(oids)
        // currentTravelId is null when there is no current order.
        RecoverReportStorage.setTravelId(currentTravelId)
        RecoverReportStorage.setLastKillTimestamp(lastTime)
        BusinessApiProvider. getLogger().info(TAG, "更新本地缓存信息（进送驾态）：oids = $oids, travelId = $currentTravelId, lastTime = $lastTime")
    }

    @JvmStatic
    fun reportAppTerminate() {
        if (!RecoverReportConfig.isEnabled()) {
            return
        }
        // Offline or disabled returns before the timer starts, so polling only begins when both
        // checks pass.
        if (!OnlineStateBusinessService.getInstance().isOnline()) {
            return
        }
        val oids = RecoverReportStorage.getOids()
        if (!TextUtil.isEmpty(oids)) {
            val params = HashMap<String, Any>()
            params["oid"] = oids
            // The event pairs the last stored timestamp with the current time, both in seconds.
            params["lastkill_timestamp"] = RecoverReportStorage.getLastKillTimestamp()
            params["launch_timestamp"] = System.currentTimeMillis() / 1000
            Tracker.getInstance().track("hh_driver_terminate_app_bt", params)
            BusinessApiProvider.getLogger().info(TAG, "上报：oids = $oids, lastTime = ${params["lastkill_timestamp"]}")
        }
        // The timer starts even when no ids are stored.
        RecoverReportTimer.startTimer()
    }
}
