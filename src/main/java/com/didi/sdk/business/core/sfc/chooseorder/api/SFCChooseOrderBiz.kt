/*
 * Sends three network requests for one travel identified by travelId: loading the choose-order
 * page, loading pre-cancel information, and cancelling the travel. Each suspend function switches
 * to Dispatchers.IO, builds a NetParam aimed at the business API host from ApiHostConfig, and
 * passes it with the caller's typed callback to NetRequestManager. The object holds no state, so
 * every call reads the host and any location afresh from the singletons.
 */
package com.didi.sdk.business.core.sfc.chooseorder.api

import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.api.ApiHostConfig
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCCancelTravelResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCChooseOrderResponse
import com.didi.sdk.business.core.sfc.chooseorder.model.SFCPreCancelTravelResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SFCChooseOrderBiz {

    suspend fun getSfcChooseOrderPage(travelId: String, callback: NetRequestCallback<SFCChooseOrderResponse>) {
        // The result arrives through the callback, not a return value. withContext only returns
        // after the request has been handed to NetRequestManager on the context from
        // Dispatchers.IO.
        withContext(Dispatchers.IO) {
            // The city, latitude and longitude are read from LocationProvider each time this
            // builder runs, so each request carries the location known at that call.
            val param = NetParam.Builder()
                .api("dGetSfcChooseOrderPage")
                .host(ApiHostConfig.getInstance().getBizApiHost())
                .param("travel_id", travelId)
                .param("city_id", LocationProvider.getInstance().getCityId())
                .param("lat", LocationProvider.getInstance().getLat())
                .param("lng", LocationProvider.getInstance().getLng())
                .build()
            NetRequestManager.getInstance().request(param, callback)
        }
    }

    /**
     * Unlike the page request, this sends only travel_id and no location fields.
     */
    suspend fun getPreCancelTravelInfo(travelId: String, callback: NetRequestCallback<SFCPreCancelTravelResponse>) {
        withContext(Dispatchers.IO) {
            val param = NetParam.Builder()
                .api("dGetPreCancelTravelInfo")
                .host(ApiHostConfig.getInstance().getBizApiHost())
                .param("travel_id", travelId)
                .build()
            NetRequestManager.getInstance().request(param, callback)
        }
    }

    /**
     * This has the same shape as the pre-cancel request, differing only in the api name and the
     * callback's response type.
     */
    suspend fun cancelTravel(travelId: String, callback: NetRequestCallback<SFCCancelTravelResponse>) {
        withContext(Dispatchers.IO) {
            val param = NetParam.Builder()
                .api("dCancelTravel")
                .host(ApiHostConfig.getInstance().getBizApiHost())
                .param("travel_id", travelId)
                .build()
            NetRequestManager.getInstance().request(param, callback)
        }
    }
}
