/*
 * Wraps the voice-assistant recognition task API in entry points that accept null tasks. A caller
 * creates a task with a callback, may choose whether it calls back, submits recognitions on it,
 * and finally releases it. Each call except creation does nothing when the task is null. The audio
 * input source comes from the DefaultAudioSource singleton.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask

/**
 * 语音助手能力工具类.
 */
object VoiceAssistantHelper {
    const val TAG = "VoiceAssistantHelper -> "

    /***
     * 任务识别时否需要回调.
     */
    fun setTaskNeedCallback(task: IRecognizeTask?, needCallback: Boolean) {
        task?.setNeedCallback(needCallback)
    }

    /**
     * 获取音频输入源.
     */
    fun getVoiceDataSource(): IVoiceDataSource? {
        return DefaultAudioSource.getInstance()
    }

    /**
     * 创建任务
     */
    fun createRecognizeTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask {
        // Returns the result of init() rather than the bare constructed task, so callers receive a
        // task that is already initialized.
        return AssistantRecognizeTask(callback).init()
    }

    /**
     * 提交识别
     */
    fun submitRecognition(task: IAssistantRecognizeTask?,
                          timestamp: Long,
                          processId: String?,
                          priority: Int,
                          recognizeTime: Int,
                          robotId: Int,
                          recognitionList: List<String?>?) {
        // All six arguments are passed through unchanged, and nothing happens when task is null.
        task?.submitRecognition(timestamp, processId, priority, recognizeTime, robotId, recognitionList)
    }

    /**
     * 释放任务.
     */
    fun releaseTask(task: IRecognizeTask?) {
        task?.release()
    }
}
