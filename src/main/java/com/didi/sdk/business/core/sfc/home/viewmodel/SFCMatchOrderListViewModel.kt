/*
 * Publishes list results tagged with their list type, so one observer can route each answer.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse

/** The match-order list's data: business areas, destination counties and order-list results by type. */
class SFCMatchOrderListViewModel : ViewModel() {
    val businessAreaData = MutableLiveData<List<String>?>()
    val destCountyData = MutableLiveData<List<String>?>()
    val orderListData = MutableLiveData<Pair<Int, SFCOrderResponse>>()
    val orderListError = MutableLiveData<Pair<Int, BaseNetResponse?>>()

    fun handleOrderListSuccess(type: Int, response: SFCOrderResponse) {
        // postValue lets network threads report. Posts that arrive before the main thread handles
        // them collapse into the last one, so a quick success for one type can hide another
        // type's.
        orderListData.postValue(type to response)
    }

    fun handleOrderListError(type: Int, response: BaseNetResponse?) {
        orderListError.postValue(type to response)
    }
}
