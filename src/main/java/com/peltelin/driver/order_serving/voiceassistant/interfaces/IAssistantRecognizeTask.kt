/*
 * Declares a recognition task that can also accept submitted recognitions.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

/**
 * 语音助手识别任务
 *
 * IRecognizeTask 在语音助手的基础上增加识别提交的能力.
 */
interface IAssistantRecognizeTask : IRecognizeTask {
    /**
     * VoiceAssistantHelper.submitRecognition passes its arguments through unchanged, and
     * processId, recognitionList and its entries may be null.
     */
    fun submitRecognition(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    )
}
