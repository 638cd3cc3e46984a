/*
 * Keeps voice clip bytes keyed by url, either in a map in memory or as files in a "voice" folder
 * under the app's cache directory. A second map tracks each url's status, so callers can see
 * whether a fetch is running or was cancelled. One instance is shared through getInstance, and
 * both maps are concurrent, so any thread may call it. Every public method ignores a null url.
 */
package com.didi.sdk.foundation.msg_audio_player

import com.peltelin.driver.app.HHDriverApplication
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Voice clips by url: in memory, or in the app's cache directory; and each url's fetch status.
 */
class VoiceCache private constructor() {

    private val memory = ConcurrentHashMap<String, ByteArray>()
    private val status = ConcurrentHashMap<String, Int>()

    fun isFetching(url: String?): Boolean = url != null && status[url] == STATUS_FETCHING

    fun isCancelled(url: String?): Boolean = url != null && status[url] == STATUS_CANCELLED

    fun setStatus(url: String?, value: Int) {
        if (url != null) status[url] = value
    }

    fun clearStatus(url: String?) {
        if (url != null) status.remove(url)
    }

    fun isCached(url: String?): Boolean = url != null && (memory.containsKey(url) || file(url).isFile)

    fun getCachedData(url: String?): ByteArray? {
        if (url == null) return null
        // Memory is checked first; the file is read only when memory has no entry for the url.
        return memory[url] ?: file(url).takeIf { it.isFile }?.readBytes()
    }

    fun putCache(url: String?, data: ByteArray?, isMemoryCache: Boolean) {
        if (url == null || data == null) return
        if (isMemoryCache) {
            memory[url] = data
        } else {
            // The folder is created on the first write, and writeBytes replaces any earlier file
            // for the same name.
            file(url).apply { parentFile?.mkdirs() }.writeBytes(data)
        }
    }

    /**
     * The file name is the url's hashCode in hex, e.g. a hash of 255 gives "ff", so urls with
     * equal hash codes map to the same file.
     */
    private fun file(url: String): File =
        File(File(HHDriverApplication.getInstance().cacheDir, "voice"), Integer.toHexString(url.hashCode()))

    companion object {
        const val STATUS_FETCHING = 1
        const val STATUS_CANCELLED = 2

        private val INSTANCE = VoiceCache()

        @JvmStatic
        fun getInstance(): VoiceCache = INSTANCE
    }
}
