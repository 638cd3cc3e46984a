package com.didi.sdk.business.config.api

import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager

/**
 * Sends the server config's requests through the app's net layer; nobody waits for the answer.
 */
object BizServerConfigBiz {
    @JvmStatic
    fun send(param: NetParam) {
        NetRequestManager.getInstance().sendRequest<Any>(param, null)
    }
}
