package com.didiglobal.aivoiceagentkit.floating

import org.json.JSONObject

/** Which floating window, and how it goes: at once or after a short delay. */
data class AvaFloatingWindowParams(
    val type: String,
    val needDelay: Boolean,
    val reason: String?
) {
    companion object {
        /**
         * Builds the params from a JSON object. A missing type gives an empty string, a missing
         * needDelay gives false, and a missing or empty reason gives null.
         */
        @JvmStatic
        fun from(json: JSONObject): AvaFloatingWindowParams = AvaFloatingWindowParams(
            json.optString("type"),
            json.optBoolean("needDelay", false),
            json.optString("reason").takeIf { it.isNotEmpty() }
        )
    }
}
