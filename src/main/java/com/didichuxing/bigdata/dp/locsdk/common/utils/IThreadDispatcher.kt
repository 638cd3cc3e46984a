package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.Looper

/**
 * A named worker: posted tasks run one at a time, in posting order, until it is stopped.
 */
interface IThreadDispatcher {
    fun post(task: Runnable)

    fun stop()
}

val mainThread: Handler by lazy {
    Handler(Looper.getMainLooper())
}

// Runs the block on this dispatcher's thread.
inline fun IThreadDispatcher.runDsl(crossinline block: IThreadDispatcher.() -> Unit) {
    post {
        block()
    }
}

/**
 * Unlike runDsl, this runs the block immediately on the caller's thread and returns this
 * dispatcher.
 */
inline fun IThreadDispatcher.dsl(block: IThreadDispatcher.() -> Unit) = this.apply {
    block()
}
