/*
 * Answers every share request at once with the same errno 1 result, whatever the parameters.
 */
package com.didi.sdk.foundation.hybrid.module

import bridge.JsCallback
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import org.json.JSONObject

/**
 * JS bridge share calls. No WeChat share SDK is part of this build, so a share is answered
 * {"errno":1,"errmsg":"wechat share unavailable"}.
 */
class ShareModule(private val container: HybridContainer) {

    fun shareToWechat(params: JSONObject, callback: JsCallback?) {
        // When the callback is null, nothing is sent back.
        callback?.onCallBack(JSONObject().put("errno", 1).put("errmsg", "wechat share unavailable"))
    }
}
