/*
 * Stores the response's travel list in the view model state and notifies observers; a null
 * response or an error leaves travels null.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/** 调用执行后的返回 */
class TravelListCallback(
    val viewModel: SFCHomeViewModel
): NetRequestCallback<SFCTravelResponse> {
    override fun onReceiveResponse(id: String?, resp: SFCTravelResponse?) {
        viewModel.state.travels = resp?.data
        viewModel.notifyChanged()
    }

    override fun onReceiveError(id: String?, resp: BaseNetResponse?) {
        viewModel.state.travels = null
        viewModel.notifyChanged()
    }
}
