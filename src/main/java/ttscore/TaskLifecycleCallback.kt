/*
 * Reports each task's start, its audio bytes with a length, and its finish, cancel or error.
 */
package ttscore

/**
 * Hears of each TTS task's life by its id.
 */
interface TaskLifecycleCallback {
    fun onStart(id: Int)
    fun onProgress(id: Int, bytes: ByteArray, len: Int)
    fun onFinish(id: Int)
    fun onCancel(id: Int)
    fun onError(id: Int)
}
