/*
 * Builds a POST to the business API host and reduces the server's answer to one Boolean for the
 * caller. The callback is invoked once per request, from whichever of the two network callbacks
 * fires.
 */
package com.peltelin.driver.app.providerdelegate.viewmodel

import androidx.lifecycle.ViewModel
import com.didi.sdk.business.api.ApiHostConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType

/**
 * Signs an agreement with the server: a POST of the scene and document id; the answer is
 * signed (errno 0) or not.
 */
class SignAgreementViewModel : ViewModel() {

    fun signAgreement(scene: Int, docId: String?, callback: (Boolean) -> Unit) {
        val param = NetParam.Builder()
            .setHost(ApiHostConfig.getInstance().getBizApiHost())
            .setApiName(API_NAME)
            .setRequestType(NetRequestType.POST)
            .addParam("scene", scene)
            .addParam("doc_id", docId)
            .build()
        NetRequestManager.getInstance().sendRequest(param, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(url: String, response: BaseNetResponse?) {
                // A null response counts as unsigned, so only a parsed body with errno 0 reports
                // true.
                callback(response != null && response.errno == 0)
            }

            override fun onReceiveError(url: String, response: BaseNetResponse?) {
                // Transport and server failures reach the caller only as false, with no error
                // detail.
                callback(false)
            }
        })
    }

    companion object {
        const val API_NAME = "/agreement/sign"
    }
}
