/*
 * Fetches voice audio by URL through the shared VoiceCache and a VoiceFetcher, then hands the
 * bytes to listeners. play reports empty URLs as errors, skips URLs already being fetched and
 * serves cached data directly. Otherwise it sets a status on the URL, fetches it, caches the
 * result and delivers it unless the URL was cancelled. A PlayVoiceListener set through
 * setPlayVoiceListener gets the data first and returns true to consume it; otherwise the
 * VoiceListener is notified.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.TtsVoice
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil

class VoicePlayer(var listener: VoiceListener? = null) {

    private var mPlayVoiceListener: PlayVoiceListener? = null

    @JvmOverloads
    fun play(msgId: String? = null,
                    voiceUrl: String?,
                    @TtsVoice.Priority priority: Int = 3,
                    extInfo: String? = null,
                    isMemoryCache: Boolean = true) {

        if (TextUtil.isEmpty(voiceUrl)) {
            mPlayVoiceListener?.onError()
            return
        }

        // No listener is told here, so a repeat request for a URL in flight is simply dropped.
        if (VoiceCache.getInstance().isFetching(voiceUrl)) {
            return
        }

        if (VoiceCache.getInstance().isCached(voiceUrl)) {
            if (mPlayVoiceListener?.onVoiceReady(voiceUrl, msgId, VoiceCache.getInstance().getCachedData(voiceUrl),
                            priority, extInfo) == true) {
                return
            }
            listener?.onVoiceCached(voiceUrl, msgId, VoiceCache.getInstance().getCachedData(voiceUrl),
                    priority, extInfo)
            return
        }

        VoiceCache.getInstance().setStatus(voiceUrl, 1)
        val fetcher = VoiceFetcher()
        val callback = object : NetRequestCallback<ByteArray> {
            override fun onReceiveError(url: String?, response: BaseNetResponse) {
                VoiceCache.getInstance().clearStatus(voiceUrl)
                mPlayVoiceListener?.onError()
            }

            override fun onReceiveResponse(url: String?, data: ByteArray?) {
                // The data is cached even for a cancelled URL; only delivery is skipped.
                VoiceCache.getInstance().putCache(url, data, isMemoryCache)
                VoiceCache.getInstance().clearStatus(url)
                if (!VoiceCache.getInstance().isCancelled(url)) {
                    if (mPlayVoiceListener?.onVoiceReady(url, msgId, data, priority, extInfo) != true) {
                        listener?.onVoiceReceived(url, msgId, data, priority, extInfo)
                    }
                }
                VoiceCache.getInstance().clearStatus(url)
            }
        }

        fetcher.fetch(callback, voiceUrl!!)
    }

    fun setPlayVoiceListener(playVoiceListener: PlayVoiceListener) {
        this.mPlayVoiceListener = playVoiceListener
    }
}
