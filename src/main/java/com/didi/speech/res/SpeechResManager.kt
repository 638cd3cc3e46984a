/*
 * Hands out speech assistant and TTS resource records from SpeechResSP and asks
 * SpeechResDownloadManager to download a resource when its file is missing. Each lookup also logs
 * how long it took. The shared instance is created lazily, and init sets up the store and starts
 * the download manager that both load methods call into.
 */
package com.didi.speech.res

import android.content.Context
import com.didi.speech.res.download.SpeechResDownloadManager
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.TTSRes
import tracking.Tracker
import java.io.File

class SpeechResManager private constructor() {

    private lateinit var appContext: Context

    companion object {
        /**
         * Built on first access; by lazy is synchronized by default, so every caller gets the same
         * instance.
         */
        val instance by lazy { SpeechResManager() }
    }

    /**
     * The record is read before any download is requested and returned as is, so its path may
     * still point to a missing file.
     */
    fun loadAssistantRes(resType: String, needDownload: Boolean = true): AssistantRes {
        val begin = System.currentTimeMillis()
        val res = SpeechResSP.instance.getAssistantRes(resType)
        // Passing needDownload as false lets a caller inspect the stored record without asking for
        // a download.
        if (!File(res.path).exists() && needDownload) {
            SpeechResDownloadManager.instance.download(resType)
        }
        val end = System.currentTimeMillis()
        Tracker.log("$resType: get assistant res cost:${end - begin}")
        return res
    }

    fun loadTtsRes(resType: String, needDownload: Boolean = true): TTSRes {
        val begin = System.currentTimeMillis()
        val res = SpeechResSP.instance.getTtsRes(resType)
        if (!File(res.path).exists() && needDownload) {
            SpeechResDownloadManager.instance.download(resType)
        }
        val end = System.currentTimeMillis()
        Tracker.log("$resType: get tts res cost:${end - begin}")
        return res
    }

    /**
     * Only the application context is kept, so the activity that is passed in is not retained
     * here.
     */
    fun init(context: Context) {
        appContext = context.applicationContext
        Tracker.setEnabled(true)
        SpeechResSP.instance.init(context)
        Tracker.log("speech res init")
        // The download manager is initialized with the context before start is called on it.
        SpeechResDownloadManager.instance.init(context)
        SpeechResDownloadManager.instance.start()
    }
}
