package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.DPushManager
import org.json.JSONObject

/**
 * A push listener whose message bodies are JSON: register() adds it to the push channel for its
 * message type, and each body received goes to dispatchMessage as a JSONObject.
 */
abstract class HhAbsNormalDiPushListener : AbsPushRcvDataListener() {

    fun register() {
        DPushManager.getInstance().registerPush(this)
    }

    override fun onReceive(data: ByteArray?) {
        dispatchMessage(data?.let { JSONObject(String(it, Charsets.UTF_8)) })
    }

    abstract fun dispatchMessage(data: JSONObject?)
}
