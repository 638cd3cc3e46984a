/*
 * Applies a successful index response to the view model only when its data differs from the stored
 * index. A nonzero errno or null data goes to the error path, which posts true to loadingLiveData,
 * clears the index, posts null travels and notifies observers.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

/** 调用执行后的返回 */
class SfcIndexCallback(
    val viewModel: SFCHomeViewModel
) : NetRequestCallback<SFCIndexResponse> {
    override fun onReceiveResponse(id: String?, resp: SFCIndexResponse?) {
        if (resp?.errno == 0 && null != resp?.data) {
            // Compares the stored index and the new data by their Gson JSON, so unchanged content
            // causes no update.
            if (Gson().toJson(viewModel.state.index) != Gson().toJson(resp.data)) {
                viewModel.updateIndex(resp)
            }
        } else {
            onReceiveError(id, resp)
        }
    }

    override fun onReceiveError(id: String?, resp: BaseNetResponse?) {
        viewModel.loadingLiveData.postValue(true)
        viewModel.state.index = null
        viewModel.travelsLiveData.postValue(null)
        viewModel.notifyChanged()
    }
}
