/*
 * Receives the submission's processId and robotId, and the phrase that matched.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

/**
 * Told when a submitted recognition hears one of its phrases.
 */
interface IAssistantRecognizeCallback {
    fun onRecognized(processId: String?, robotId: Int, phrase: String)
}
