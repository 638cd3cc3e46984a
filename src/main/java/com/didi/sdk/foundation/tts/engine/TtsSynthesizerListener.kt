/*
 * Turns the synthesizer's callbacks for a single task into calls on an optional
 * TaskLifecycleCallback and an optional TtsPlayerListener, tagging each with mId. Only error,
 * speech start, progress, speech finish and cancel are passed on; the other events do nothing. For
 * error, finish and cancel, the lifecycle callback is always called before the player listener.
 * Speech start reaches only the lifecycle callback, so the player listener's onStart is never
 * called from here.
 */
package com.didi.sdk.foundation.tts.engine

import android.annotation.SuppressLint
import com.didi.sdk.foundation.tts.engine.TtsPlayer.TtsPlayerListener
import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError
import tts.Logger2
import ttscore.TaskLifecycleCallback

@SuppressLint("LongLogTag")
internal class TtsSynthesizerListener(private val mId: Int, private val mListener: TtsPlayerListener?, private var mTaskLifecycleCallback: TaskLifecycleCallback?) : SpeechSynthesizerListener {

    override fun onStartWorking(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onError(speechSynthesizer: SpeechSynthesizer, speechError: SpeechError) {
        // The error is logged with the task id before both listeners are told.
        Logger2.log("DSpeechSynthesizer->onError: $mId~ $speechError")
        mTaskLifecycleCallback?.onError(mId)
        mListener?.onError(mId)
    }

    override fun onNewDataArrive(speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, b: Boolean) {
    }

    override fun onSpeechStart(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onStart(mId)
    }

    /**
     * The byte array and length are passed on unchanged, tagged with this task's id.
     */
    override fun onSpeechProgressChanged(speechSynthesizer: SpeechSynthesizer, bytes: ByteArray, len: Int) {
        mTaskLifecycleCallback?.onProgress(mId, bytes, len)
    }

    override fun onSynthesizeFinish(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechFinish(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onFinish(mId)
        mListener?.onFinish(mId)
    }

    override fun onSpeechPause(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechResume(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onCancel(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onCancel(mId)
        // A cancelled task is reported to the player listener as finished
        mListener?.onFinish(mId)
    }
}
