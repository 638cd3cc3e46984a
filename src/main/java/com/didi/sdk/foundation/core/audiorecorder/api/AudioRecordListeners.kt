/*
 * Callback interfaces that the record service hands its events to, plus a source-only marker for
 * the scene argument of a mic check.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordStateListener {
    fun onAudioRecordStart()
    fun onAudioRecordStop()
    fun onAudioRecordPause()
    fun onAudioRecordResume()
}

interface AudioRecordErrorListener {
    fun onAudioRecordError(errNo: Int)
}

interface AudioRecordDurationListener {
    fun onAudioRecordDuration(durationMs: Long)
}

interface AudioRecordUploadListener {
    fun onAudioRecordUploaded(file: String, success: Boolean)
}

/**
 * The permission fragment calls one of these once per check and drops its reference before doing
 * so.
 */
interface MicPermissionCheckCallback {
    fun onGranted()
    fun onDenied()
}

/**
 * The outside scenes of a mic check: 0 default, 1 pre-depart, 2 listening, 3 order serving,
 * 4 trip end, 5 H5, 6 AI voice.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class MicPermissionCheckScene
