/*
 * Runs streamed TTS one task at a time on a lazily created StreamSynthesizer. Starting a stream
 * cancels the previous task's listener. append, block and finish act only when given the current
 * task id, so late calls for an old task are ignored. Every public method is synchronized on the
 * object, keeping currentTaskId and currentListener consistent. end() clears both before a
 * listener is told, so each task hears onCancel or onFinish at most once.
 */
package com.didi.sdk.foundation.tts.engine

import com.didi.speechsynthesizer.config.SynthesizerConfig
import com.peltelin.driver.app.HHDriverApplication
import tts.Logger2
import tts.TtsListener
import tts.stream.StreamSynthesizer
import java.util.concurrent.atomic.AtomicInteger

/**
 * The stream TTS tasks: one at a time on a StreamSynthesizer, each with its own id.
 */
internal object TtsStreamQueue {

    /**
     * Ids start at 1, while 0 in currentTaskId means no task is running.
     */
    private val nextId = AtomicInteger(1)
    private var synthesizer: StreamSynthesizer? = null
    private var currentTaskId = 0
    private var currentListener: TtsListener? = null

    private fun synthesizer(): StreamSynthesizer =
        synthesizer ?: StreamSynthesizer(HHDriverApplication.getInstance(), SynthesizerConfig()).also { synthesizer = it }

    @Synchronized
    fun startStream(text: String?, isAppend: Boolean, sessionId: String?, uid: String?, listener: TtsListener): Int {
        val taskId = nextId.getAndIncrement()
        val previous = currentListener
        val previousId = currentTaskId
        currentTaskId = taskId
        currentListener = listener
        // The old listener hears onCancel only after the new task is installed; previous is null
        // when nothing was running.
        previous?.onCancel(previousId)
        val s = synthesizer()
        s.setTaskId(taskId)
        s.startSynthesize(text, isAppend, null, sessionId, uid)
        Logger2.i("TtsStreamQueue start: taskId=$taskId")
        listener.onStart(taskId)
        return taskId
    }

    @Synchronized
    fun append(taskId: Int, text: String?) {
        if (taskId == currentTaskId) {
            synthesizer().startSynthesize(text, true, null, null, null)
        }
    }

    @Synchronized
    fun block(taskId: Int) {
        if (taskId == currentTaskId) {
            synthesizer?.cancel()
            // end() resets the state first and hands back the listener, so this task's cancel goes
            // out once.
            end()?.onCancel(taskId)
        }
    }

    @Synchronized
    fun finish(taskId: Int) {
        if (taskId == currentTaskId) {
            synthesizer?.setLastPackageReceived(true)
            end()?.onFinish(taskId)
        }
    }

    @Synchronized
    fun clear() {
        synthesizer?.cancel()
        val taskId = currentTaskId
        end()?.onCancel(taskId)
    }

    private fun end(): TtsListener? {
        val listener = currentListener
        currentListener = null
        currentTaskId = 0
        return listener
    }
}
