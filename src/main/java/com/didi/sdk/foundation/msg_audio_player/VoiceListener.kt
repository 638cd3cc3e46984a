package com.didi.sdk.foundation.msg_audio_player

/** Gets a voice clip's bytes, from the cache or just fetched. */
interface VoiceListener {
    fun onVoiceCached(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?)
    fun onVoiceReceived(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?)
}

/** May claim a clip's bytes before the [VoiceListener] (returning true), or hear of a failure. */
interface PlayVoiceListener {
    fun onVoiceReady(url: String?, msgId: String?, data: ByteArray?, priority: Int, extInfo: String?): Boolean
    fun onError()
}
