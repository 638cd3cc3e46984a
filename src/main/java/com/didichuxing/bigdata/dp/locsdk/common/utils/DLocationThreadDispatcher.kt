/*
 * Runs posted tasks one at a time, in the order they were posted, on a single named thread. stop
 * lets tasks already in the queue finish but accepts no new ones.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A dispatcher backed by one thread named after it. A task that throws goes to the exception
 * handler (if set) and the worker goes on with the next task; tasks posted after stop are dropped.
 */
class DLocationThreadDispatcher(val name: String) : IThreadDispatcher {
    /**
     * Volatile because setExceptionHandler may run on a thread other than the worker that reads
     * the handler.
     */
    @Volatile
    private var exceptionHandler: Thread.UncaughtExceptionHandler? = null

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r -> Thread(r, name) }

    fun setExceptionHandler(handler: Thread.UncaughtExceptionHandler) {
        exceptionHandler = handler
    }

    override fun post(task: Runnable) {
        if (executor.isShutdown) {
            return
        }
        executor.execute {
            try {
                task.run()
            } catch (e: Throwable) {
                // With no handler set, the throwable is thrown again out of the task.
                exceptionHandler?.uncaughtException(Thread.currentThread(), e) ?: throw e
            }
        }
    }

    override fun stop() {
        executor.shutdown()
    }
}
