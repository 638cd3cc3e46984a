/*
 * Two suspend calls. Each builds a request for the business host and hands it, together with the
 * caller's callback, to the request manager on the IO dispatcher.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.ApiHostConfig
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** SFC home requests; each answer reaches its callback. */
object SFCHomeBiz {

    suspend fun checkTravelStatus(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>) {
        // withContext only moves the building and sending off the caller's thread; the function
        // returns once request returns, and the answer comes through the callback, not as a return
        // value.
        withContext(Dispatchers.IO) {
            val param = NetParam.Builder()
                .api("dCheckTravelStatus")
                .host(ApiHostConfig.getInstance().getBizApiHost())
                .param("travel_id", travelId)
                .build()
            NetRequestManager.getInstance().request(param, callback)
        }
    }

    suspend fun checkStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>) {
        withContext(Dispatchers.IO) {
            // Same pattern as above, with the order id sent under the key oid.
            val param = NetParam.Builder()
                .api("dCheckStriveOrder")
                .host(ApiHostConfig.getInstance().getBizApiHost())
                .param("oid", oid)
                .build()
            NetRequestManager.getInstance().request(param, callback)
        }
    }
}
