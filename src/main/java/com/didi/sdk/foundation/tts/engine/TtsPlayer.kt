/*
 * Holds one shared text-to-speech engine and hands it speak, stop, status and listener calls. The
 * engine is created on the first speak, from the context stored by init, so init must run before
 * any speak. Calling speak first would fail on the unset context. The stored lifecycle callback
 * lets an engine created later still receive a callback that was set before it existed.
 */
package com.didi.sdk.foundation.tts.engine

import android.annotation.SuppressLint
import android.content.Context
import ttscore.TaskLifecycleCallback

@SuppressLint("StaticFieldLeak")
object TtsPlayer {
    private lateinit var mContext: Context
    private var mSpeechEngine: TextToSpeechSynthesizer? = null
    private var mListener: TaskLifecycleCallback? = null

    /**
     * Reports false while no engine has been created yet.
     */
    val isSpeaking: Boolean
        get() = mSpeechEngine?.isSpeaking ?: false

    @Synchronized
    fun init(context: Context) {
        mContext = context.applicationContext
    }

    /**
     * Returns null when no engine exists or when the engine's status call throws.
     */
    fun getEngineStatus(id: Int): Int? {
        return try {
            mSpeechEngine?.getStatus(id)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Any throwable from the engine is swallowed, and the result is null in that case.
     */
    fun stop() = try {
        mSpeechEngine?.stop()
    } catch (e: Throwable) {
        null
    }

    fun setListener(callback: TaskLifecycleCallback?) {
        mListener = callback
        // If no engine exists yet, the callback is only stored here; speak attaches it when it
        // creates the engine.
        mSpeechEngine?.setListener(mListener)
    }

    fun speak(text: String, taskId: Int, listener: TtsPlayerListener): Boolean {
        var localSpeechEngine = mSpeechEngine

        // The engine is created lazily and kept in mSpeechEngine, so later calls reuse it.
        if (localSpeechEngine == null) {
            localSpeechEngine = TextToSpeechSynthesizer(mContext)
            localSpeechEngine.setListener(mListener)
            mSpeechEngine = localSpeechEngine
        }
        return localSpeechEngine.speak(text, taskId, listener)
    }

    interface TtsPlayerListener {
        fun onError(id: Int)
        fun onFinish(id: Int)
        fun onStart(id: Int)
    }
}
