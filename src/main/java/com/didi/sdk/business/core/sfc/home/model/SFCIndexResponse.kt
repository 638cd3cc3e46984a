/*
 * A network answer whose data is kept as raw, unparsed JSON.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.JsonElement

class SFCIndexResponse : BaseNetResponse() {
    var data: JsonElement? = null
}
