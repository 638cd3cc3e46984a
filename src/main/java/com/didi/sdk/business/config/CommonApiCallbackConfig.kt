/*
 * Turns a callback description into a network request. buildNetParam copies the URL and the
 * caller's parameter map, and overwrites any location placeholders with current location values.
 * sendCallback then passes the result to BizServerConfigBiz.send. The map is written in place, so
 * the info's callbackParam holds the location values afterwards.
 */
package com.didi.sdk.business.config

import com.didi.sdk.business.api.ConfigServiceProvider
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.config.api.BizServerConfigBiz
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.tools.utils.TextUtil

/**
 * 根据回调信息构造请求参数并发送，
 * 城市及经纬度参数由当前定位填充
 */
object CommonApiCallbackConfig {

    private const val EXTRA_PARAM_CITY_ID = "city_id"
    private const val EXTRA_PARAM_LAT = "lat"
    private const val EXTRA_PARAM_LNG = "lng"

    @JvmStatic
    fun sendCallback(info: ConfigServiceProvider.ApiCallbackInfo?) {
        val param = buildNetParam(info)
        // Nothing is sent when the URL is null or empty.
        if (param != null){
            BizServerConfigBiz.send(param)
        }
    }

    fun buildNetParam(info: ConfigServiceProvider.ApiCallbackInfo?): NetParam? {
        if (TextUtil.isEmpty(info?.callbackUrl)){
            return null
        }
        val builder = NetParam.Builder()
        builder.url(info?.callbackUrl)

        info?.callbackParam?.let {
            // Only keys already present are overwritten. No location keys are ever added.
            if (it.containsKey(EXTRA_PARAM_CITY_ID)) {
                it[EXTRA_PARAM_CITY_ID] = LocationProvider.getInstance().cityId
            }
            // lat and lng are replaced only as a pair. If just one of them is present, it keeps
            // the caller's value.
            if (it.containsKey(EXTRA_PARAM_LAT) && it.containsKey(EXTRA_PARAM_LNG)) {
                it[EXTRA_PARAM_LAT] = LocationProvider.getInstance().lat
                it[EXTRA_PARAM_LNG] = LocationProvider.getInstance().lng
            }
            // When callbackParam is null, the request is built with the URL alone.
            builder.params(it)
        }
        return builder.build()
    }
}
