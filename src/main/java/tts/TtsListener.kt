/*
 * StreamEngine's callers are told of start, finish and cancel for each task id.
 */
package tts

/**
 * Hears of a stream TTS task by its id.
 */
interface TtsListener {
    fun onStart(taskId: Int)
    fun onFinish(taskId: Int)
    fun onCancel(taskId: Int)
}
