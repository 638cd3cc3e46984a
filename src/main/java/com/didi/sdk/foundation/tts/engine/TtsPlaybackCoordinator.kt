/*
 * Keeps streamed TTS from starting, growing or finishing while a normal TTS task holds the
 * playback channel or the engine reports that it is playing. A normal task claims the channel by
 * its id when it starts, which also clears the stream queue. It frees the channel only when the
 * completing id matches the one held. Each stream call checks the channel under the same lock. It
 * then either forwards to the queue or refuses: a start returns STREAM_PLAY_BLOCKED, an append
 * blocks that stream task, and a finish is dropped.
 */
package com.didi.sdk.foundation.tts.engine

import tts.Logger2
import tts.TtsListener

object TtsPlaybackCoordinator {

    const val STREAM_PLAY_BLOCKED: Int = -2
    private const val NO_NORMAL_TASK_ID: Int = -1

    private val stateLock = Any()
    /**
     * Holds only one id, so a later start overwrites an earlier one, and the earlier task's
     * completion then no longer frees the channel.
     */
    private var normalTaskId: Int = NO_NORMAL_TASK_ID

    /**
     * 普通 TTS 任务开始时占用播放通道，并清空流式 TTS 队列。
     */
    @JvmStatic
    fun onNormalTaskStart(taskId: Int) {
        synchronized(stateLock) {
            normalTaskId = taskId
            TtsStreamQueue.clear()
        }
        Logger2.i("TtsPlaybackCoordinator normal task start: taskId=$taskId")
    }

    @JvmStatic
    fun onNormalTaskComplete(taskId: Int) {
        synchronized(stateLock) {
            // For example, after start(5) then start(7), complete(5) leaves 7 in place and streams
            // stay blocked until complete(7).
            if (normalTaskId == taskId) {
                normalTaskId = NO_NORMAL_TASK_ID
            }
        }
        Logger2.i("TtsPlaybackCoordinator normal task complete: taskId=$taskId")
    }

    // 调用方需持有 stateLock
    private fun hasActiveTask(): Boolean {
        // Reports busy even with no normal task id when the engine reports that it is playing.
        return normalTaskId != NO_NORMAL_TASK_ID || TtsEngineState.isPlaying()
    }

    fun startStream(
        text: String?,
        isAppend: Boolean,
        sessionId: String?,
        uid: String?,
        listener: TtsListener
    ): Int {
        return synchronized(stateLock) {
            if (hasActiveTask()) {
                Logger2.i("TtsPlaybackCoordinator block stream tts: normalTaskId=$normalTaskId")
                // Returns -2 instead of the queue's own result, so callers can tell a refused
                // start from a started one.
                STREAM_PLAY_BLOCKED
            } else {
                TtsStreamQueue.startStream(text, isAppend, sessionId, uid, listener)
            }
        }
    }

    fun appendStream(taskId: Int, text: String?) {
        synchronized(stateLock) {
            if (hasActiveTask()) {
                Logger2.i(
                    "TtsPlaybackCoordinator block stream append: taskId=$taskId, normalTaskId=$normalTaskId"
                )
                // While blocked, the stream task is passed to block and its text is not queued.
                TtsStreamQueue.block(taskId)
            } else {
                TtsStreamQueue.append(taskId, text)
            }
        }
    }

    fun onStreamFinish(taskId: Int) {
        synchronized(stateLock) {
            if (hasActiveTask()) {
                Logger2.i(
                    "TtsPlaybackCoordinator ignore stream finish: taskId=$taskId, normalTaskId=$normalTaskId"
                )
            } else {
                TtsStreamQueue.finish(taskId)
            }
        }
    }

    @JvmStatic
    fun isBusy(): Boolean {
        synchronized(stateLock) {
            return hasActiveTask()
        }
    }
}
