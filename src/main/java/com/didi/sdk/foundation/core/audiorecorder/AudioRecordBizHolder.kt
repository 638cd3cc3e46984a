/*
 * Process-wide holder that the record service's parts read from. Context and debuggable flag are
 * stored as lambdas set by init, so each read goes through the config; the registry and logger
 * exist from first use.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import android.util.Log

/**
 * What the record service's parts share: the app context and debuggable flag from the config,
 * the listener registry and the log.
 */
internal object AudioRecordBizHolder {

    private var contextProvider: (() -> Context)? = null
    private var debuggableProvider: (() -> Boolean)? = null
    private val listenerManager = AudioRecordListenerManager()
    private val logger = RecordLogger()

    fun init(context: () -> Context, debuggable: () -> Boolean) {
        contextProvider = context
        debuggableProvider = debuggable
    }

    /**
     * Throws until init has run.
     */
    fun appContext(): Context = contextProvider?.invoke()
        ?: throw IllegalStateException("AudioRecordService not initialized")

    /**
     * Answers false before init rather than throwing.
     */
    fun isDebuggable(): Boolean = debuggableProvider?.invoke() ?: false

    fun listenerManager(): AudioRecordListenerManager = listenerManager

    fun logger(): RecordLogger = logger

    class RecordLogger {
        /**
         * Logs a warning with the stack trace when an error is given, otherwise logs at debug
         * level.
         */
        fun log(msg: String, e: Throwable?) {
            if (e != null) Log.w(TAG, msg, e) else Log.d(TAG, msg)
        }

        fun info(msg: String) {
            Log.i(TAG, msg)
        }
    }

    private const val TAG = "AudioRecorder"
}
