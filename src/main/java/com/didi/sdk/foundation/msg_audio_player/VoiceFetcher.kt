/*
 * Builds a GET request whose whole url is the clip's address, with no path and no parameters, and
 * returns the handle of the task NetRequestManager submits. When the callback's class declares
 * NetRequestCallback<ByteArray>, the manager delivers the raw body bytes instead of parsing JSON.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType

/** Fetches a voice clip's bytes. */
class VoiceFetcher {
    fun fetch(callback: NetRequestCallback<ByteArray>, url: String): Any? =
        NetRequestManager.getInstance().sendRequest(
            NetParam.Builder().setBaseUrl(url).setRequestType(NetRequestType.GET).build(),
            callback
        )
}
