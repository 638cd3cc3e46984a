/*
 * Reduces a strive-order check reply to a Boolean for checkResultBlock after hiding the loading
 * indicator: true only when a reply arrives with errno 0, otherwise false after an errmsg toast.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class StriveOrderCheckCallback(
    private val checkResultBlock: (Boolean) -> Unit,
) : NetRequestCallback<BaseNetResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        ToastHelper.getInstance().showToast(response?.errmsg)
        checkResultBlock(false)
    }

    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        if (response != null && response.errno == 0) {
            checkResultBlock(true)
            // Returning here keeps the toast and the false result from also running after a
            // success.
            return
        }
        ToastHelper.getInstance().showToast(response?.errmsg)
        checkResultBlock(false)
    }
}
