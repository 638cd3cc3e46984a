package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.BusinessApiProvider

/** The push layer's way to the app's logger. */
object SpiDepsApi {

    @JvmStatic
    fun error(tag: String, msg: String) {
        BusinessApiProvider.getLogger().e(tag, msg)
    }
}
