/*
 * Wraps one SpeechSynthesizer and speaks each text with its own task id. Every speak installs a
 * fresh listener bound to that id and remembers the id, so getStatus answers only for the latest
 * task. The lifecycle callback from setListener is captured when speak runs, so it must be set
 * before the task that should hear it.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import com.didi.speechsynthesizer.SpeechSynthesizer
import ttscore.TaskLifecycleCallback

/**
 * Speaks one text at a time through the TTS SDK, reporting each task by its id.
 */
internal class TextToSpeechSynthesizer(context: Context) {

    private val synthesizer = SpeechSynthesizer(context)
    private var lifecycleCallback: TaskLifecycleCallback? = null
    /**
     * Written by speak and read by getStatus, possibly on other threads; NO_TASK until the first
     * speak.
     */
    @Volatile
    private var currentId = NO_TASK

    val isSpeaking: Boolean
        get() = synthesizer.isSpeaking

    fun setListener(callback: TaskLifecycleCallback?) {
        lifecycleCallback = callback
    }

    fun speak(text: String, taskId: Int, listener: TtsPlayer.TtsPlayerListener): Boolean {
        synthesizer.setSpeechSynthesizerListener(TtsSynthesizerListener(taskId, listener, lifecycleCallback))
        currentId = taskId
        // Only a return code of 0 counts as started; any other code yields false.
        return synthesizer.speak(text) == 0
    }

    fun stop() {
        synthesizer.cancel()
    }

    /** [STATUS_SPEAKING] while the task is being spoken, else [STATUS_IDLE]. */
    fun getStatus(id: Int): Int = if (id == currentId && synthesizer.isSpeaking) STATUS_SPEAKING else STATUS_IDLE

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_SPEAKING = 1
        private const val NO_TASK = Int.MIN_VALUE
    }
}
