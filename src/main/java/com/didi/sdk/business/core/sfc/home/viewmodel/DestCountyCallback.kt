/*
 * Turns a destination-county request's outcome into view model state: every outcome hides the
 * loading indicator, success posts the county info to destCountyData, and any failure shows the
 * reply's errmsg as a toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class DestCountyCallback(private val model: SFCMatchOrderListViewModel) :
    NetRequestCallback<SFCDestCountyResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        ToastHelper.getInstance().showToast(response?.errmsg)
    }

    override fun onReceiveResponse(id: String?, response: SFCDestCountyResponse?) {
        LoadingHelper.getInstance().hideLoading()
        // A null reply counts as a failure, the same as a nonzero errno; with errno 0 but no data,
        // the safe calls post null instead of skipping the update.
        if (response != null && response.errno == 0) {
            with(model.destCountyData) {
                postValue(response.data?.destCountyInfo)
            }
        } else {
            ToastHelper.getInstance().showToast(response?.errmsg)
        }
    }
}
