/*
 * Sends a voice-assistant card switch event to OmegaTracker.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.OmegaTracker

class VoiceAssistantOmegaUtil {

    companion object {

        //语音助手卡片化埋点
        @JvmStatic
        fun trackCardSwitch(orderId: String?) {
            val params: MutableMap<String, Any?> = mutableMapOf()
            // order_id is added only when present, so a null id still sends the event, with an
            // empty parameter map.
            orderId?.let {
                params["order_id"] = it
            }
            OmegaTracker.getInstance().trackEvent("hh_voice_assistant_card_sw", params)

        }
    }
}
