/*
 * Copies the activities payload from a response into the shared view model state and notifies
 * observers; an error sets acts to null before notifying.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/** 调用执行后的返回 */
class SfcIndexActsCallback(
    val viewModel: SFCHomeViewModel
): NetRequestCallback<SFCActResponse> {
    override fun onReceiveResponse(id: String?, resp: SFCActResponse?) {
        viewModel.state.acts = resp?.data
        viewModel.notifyChanged()
    }

    override fun onReceiveError(id: String?, resp: BaseNetResponse?) {
        viewModel.state.acts = null
        viewModel.notifyChanged()
    }
}
