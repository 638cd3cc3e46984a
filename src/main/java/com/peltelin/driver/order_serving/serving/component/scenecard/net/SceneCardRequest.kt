/*
 * Builds and sends the scene-card network request for one order, combining the order ID with the
 * account ticket and current city ID read from shared providers at call time.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.net

import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.api.AccountProvider
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse

class SceneCardRequest {

    /**
     * 请求场景卡片
     *
     * @param orderId           订单ID
     * @param callback          回调参数
     */
    fun request(orderId: String?, callback: NetRequestCallback<SceneCardResponse>): Any? {
        // Sends a POST to the dGetSceneCard API with thread type MAIN, sending oid and city_id as
        // parameters.
        val param: NetParam = NetParam.Builder()
            .accessToken(AccountProvider.getInstance().ticket)
            .apiName("dGetSceneCard")
            .requestType(NetRequestType.POST)
            .threadType(ThreadType.MAIN)
            .param("oid", orderId)
            .param("city_id", LocationProvider.instance().cityId)
            .build()
        // Returns whatever the request manager's execute gives back; orderId is added to the
        // parameters without any null check.
        return NetRequestManager.getInstance().execute(param, callback)
    }
}
