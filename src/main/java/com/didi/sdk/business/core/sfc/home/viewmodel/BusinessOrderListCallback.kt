/*
 * Forwards an order-list request's outcome to SFCMatchOrderListViewModel together with the type
 * fixed at construction, and touches no loading indicator or toast itself.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessOrderListCallback(
    private val model: SFCMatchOrderListViewModel,
    private val type: Int
) : NetRequestCallback<SFCOrderResponse> {

    override fun onReceiveError(id: String?, response: BaseNetResponse?) =
        model.handleOrderListError(type, response)

    override fun onReceiveResponse(id: String?, response: SFCOrderResponse?) {
        // A null reply or a nonzero errno goes to the same handler as a transport error, so
        // handleOrderListError gets either kind of response.
        if (response != null && response.errno == 0) {
            model.handleOrderListSuccess(type, response)
        } else {
            model.handleOrderListError(type, response)
        }
    }
}
