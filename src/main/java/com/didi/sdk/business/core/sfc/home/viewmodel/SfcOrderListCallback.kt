/*
 * Passes an order-list request's outcome to SFCMatchOrderListViewModel with the type given at
 * construction, and leaves loading and toasts alone.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcOrderListCallback(
    private val model: SFCMatchOrderListViewModel,
    private val type: Int
) : NetRequestCallback<SFCOrderResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) =
        model.handleOrderListError(type, response)

    override fun onReceiveResponse(id: String?, response: SFCOrderResponse?) {
        // Failed replies, whether null or with a nonzero errno, share the error path used for
        // transport errors.
        if (response != null && response.errno == 0) {
            model.handleOrderListSuccess(type, response)
        } else {
            model.handleOrderListError(type, response)
        }
    }
}
