/*
 * Keeps one process-wide slot for an audio recorder; @Volatile makes a recorder set on one thread
 * visible to readers on other threads.
 */
package recorder

import ig.AudioRecorder

/**
 * Holds the app's audio recorder once one is set up.
 */
class AudioRecorderHolder private constructor() {

    @Volatile
    var recorder: AudioRecorder? = null

    fun isAvailable(): Boolean = recorder != null

    companion object {
        private val INSTANCE = AudioRecorderHolder()

        @JvmStatic
        fun getInstance(): AudioRecorderHolder = INSTANCE
    }
}
