/*
 * Turns the network callback into one three-argument block, dismissing the loading indicator
 * before invoking the block on both the response and error paths.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckTravelStatusCallback(val block: (success: Boolean?, status: Int?, msg: String?) -> Unit)
    : NetRequestCallback<CheckTravelStatusResponse> {

    override fun onReceiveResponse(id: String?, response: CheckTravelStatusResponse?) {
        BusinessApi.getInstance().dismissLoading()
        // Success needs errno to be exactly 0, so a null response yields false.
        val success: Boolean = response?.errno == 0
        val status: Int? = response?.travelStatus?.status
        block.invoke(success, status, response?.errmsg)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        BusinessApi.getInstance().dismissLoading()
        // The error path always reports failure with no status, passing along any error message.
        block.invoke(false, null, response?.errmsg)
    }
}
