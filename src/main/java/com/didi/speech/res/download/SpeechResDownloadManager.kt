/*
 * Fetches speech resource files by HTTP GET, one request per type, writes each response body to
 * the path SpeechResSP gives for that type and saves that path back. Types asked for before start
 * are queued in order and replayed by start. The running set stops a type from being requested
 * again while its request is still out.
 */
package com.didi.speech.res.download

import android.content.Context
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.speech.res.store.SpeechResSP
import tracking.Tracker
import java.io.File
import java.util.Collections

/**
 * Downloads speech resources by type from `{speech res host}/speech/res/{type}` into their place;
 * asks made before [start] wait for it, and a type already downloading is not asked again.
 */
class SpeechResDownloadManager private constructor() {

    /**
     * A linked set keeps queued types in arrival order and drops repeats.
     */
    private val pending = Collections.synchronizedSet(LinkedHashSet<String>())
    private val running = Collections.synchronizedSet(HashSet<String>())
    @Volatile
    private var started = false

    fun init(context: Context) {
        Tracker.log("download manager init")
    }

    fun start() {
        started = true
        // The copy and clear happen under the set's own lock, so each queued type is taken once.
        val waiting = synchronized(pending) { pending.toList().also { pending.clear() } }
        waiting.forEach { download(it) }
    }

    fun download(resType: String) {
        if (!started) {
            pending.add(resType)
            return
        }
        // add returns false for a type already in flight, so that call does nothing until the
        // response or error handler removes it.
        if (!running.add(resType)) {
            return
        }
        // trimEnd keeps a host ending in a slash from producing a double slash before the path.
        val url = HostConfig.getInstance().speechResHost.trimEnd('/') + "/speech/res/" + resType
        val param = NetParam.Builder().setBaseUrl(url).setRequestType(NetRequestType.GET).build()
        NetRequestManager.getInstance().sendRequest(param, object : NetRequestCallback<ByteArray> {
            override fun onReceiveResponse(url: String?, response: ByteArray?) {
                running.remove(resType)
                // A null body frees the type without writing anything, so a later download call
                // may ask again.
                if (response == null) return
                val file = File(SpeechResSP.instance.pathOf(resType))
                file.parentFile?.mkdirs()
                file.writeBytes(response)
                SpeechResSP.instance.savePath(resType, file.path)
                Tracker.log("$resType: downloaded ${response.size} bytes")
            }

            override fun onReceiveError(url: String?, response: BaseNetResponse) {
                running.remove(resType)
                Tracker.log("$resType: download failed ${response.errno} ${response.errmsg}")
            }
        })
    }

    companion object {
        val instance by lazy { SpeechResDownloadManager() }
    }
}
