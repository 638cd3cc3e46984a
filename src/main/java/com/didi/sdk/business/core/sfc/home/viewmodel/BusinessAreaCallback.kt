/*
 * Turns a business-area request's outcome into view model state: every outcome hides the loading
 * indicator, success posts the area to businessAreaData, and any failure shows the reply's errmsg
 * as a toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessAreaCallback(private val model: SFCMatchOrderListViewModel) :
    NetRequestCallback<SFCBusinessAreaResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        ToastHelper.getInstance().showToast(response?.errmsg)
    }

    override fun onReceiveResponse(id: String?, response: SFCBusinessAreaResponse?) {
        LoadingHelper.getInstance().hideLoading()
        // A null reply counts as a failure, the same as a nonzero errno; with errno 0 but no data,
        // the safe calls post null instead of skipping the update.
        if (response != null && response.errno == 0) {
            with(model.businessAreaData) {
                postValue(response.data?.businessArea)
            }
        } else {
            ToastHelper.getInstance().showToast(response?.errmsg)
        }
    }
}
