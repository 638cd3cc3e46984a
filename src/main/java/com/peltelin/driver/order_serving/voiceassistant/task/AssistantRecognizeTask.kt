/*
 * A consumer of the shared voice source that holds at most one pending submission at a time. init
 * registers it with the source and release unregisters it, so calls go init, then any number of
 * submitRecognition, then release. Incoming words are checked against the pending phrases, and the
 * first match or a passed deadline clears the submission.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import app.consumer.WordConsumer
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask

/**
 * Listens to the assistant's audio source and tells the callback when the words heard contain a
 * phrase of the submitted list, within its recognize time.
 */
class AssistantRecognizeTask(private val callback: IAssistantRecognizeCallback) : IAssistantRecognizeTask, WordConsumer {

    private class Submission(
        val processId: String?,
        val robotId: Int,
        val deadline: Long,
        val phrases: List<String>
    )

    @Volatile
    private var needCallback = true
    @Volatile
    private var submission: Submission? = null

    override fun init(): AssistantRecognizeTask {
        VoiceAssistantHelper.getVoiceDataSource()?.addWordConsumer(this)
        return this
    }

    override fun setNeedCallback(needCallback: Boolean) {
        this.needCallback = needCallback
    }

    override fun submitRecognition(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    ) {
        // A new submission replaces any pending one, and priority is not used. Deadline example:
        // timestamp 10000 plus recognizeTime 3000 gives 13000, which is compared with the wall
        // clock in ms, so timestamp must be epoch ms.
        submission = Submission(processId, robotId, timestamp + recognizeTime, recognitionList.orEmpty().filterNotNull())
    }

    override fun onWords(words: Any?) {
        // Words that arrive as null, or while no submission is pending, are dropped.
        val current = submission ?: return
        val heard = words?.toString() ?: return
        if (System.currentTimeMillis() > current.deadline) {
            submission = null
            return
        }
        // Phrases are tried in list order, and empty ones are skipped because every string
        // contains the empty string.
        val phrase = current.phrases.firstOrNull { it.isNotEmpty() && heard.contains(it) } ?: return
        // Cleared before the callback so that each submission reports at most once, even while
        // callbacks are muted.
        submission = null
        if (needCallback) {
            callback.onRecognized(current.processId, current.robotId, phrase)
        }
    }

    override fun release() {
        submission = null
        VoiceAssistantHelper.getVoiceDataSource()?.removeWordConsumer(this)
    }
}
