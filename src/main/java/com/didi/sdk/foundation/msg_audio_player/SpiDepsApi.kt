/*
 * Static facade over the TTS and request-environment services: voice bytes with a priority,
 * listener, message id and extra info go to TtsService.play, whose Int result is returned to the
 * caller, while cancel takes a task id and getReqEnvName reads the environment name.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.TtsService
import com.didi.sdk.business.api.TtsVoice

class SpiDepsApi {

    companion object {

        /**
         * Resolved once on first use and reused; cancel bypasses it and calls getInstance
         * directly.
         */
        private val ttsService: TtsService by lazy { TtsService.getInstance() }

        private val reqEnv: RequestEnvService by lazy { RequestEnvService.getInstance() }

        @JvmStatic
        fun playVoice(voiceData: ByteArray, @TtsVoice.Priority priority: Int, listener: TtsVoice.Listener, msgId: String, extInfo: String?): Int {
            return ttsService.play(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun queueVoice(voiceData: ByteArray, @TtsVoice.Priority priority: Int, listener: TtsVoice.Listener, msgId: String, extInfo: String?): Int {
            return ttsService.play(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun cancel(taskId: Int) {
            TtsService.getInstance().cancel(taskId)
        }

        @JvmStatic
        fun getReqEnvName() = reqEnv.envName
    }
}
