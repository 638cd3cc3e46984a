/*
 * Lazily builds two shared dispatchers, named "Log" and "Ordinary", through the manager and gives
 * each one a handler that logs exceptions via LogHelper.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

/**
 * 获取日志线程调用器单例
 *
 */
val logWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.getOrCreateDispatcher<DLocationThreadDispatcher>("Log").apply {
        // Set once, on first access, because lazy evaluates its block a single time.
        setExceptionHandler { _, e ->
            LogHelper.logException(e)
        }
    }
}

/**
 * 获取普通工作线程调用器单例
 *
 */
val ordinaryWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.getOrCreateDispatcher<DLocationThreadDispatcher>("Ordinary").apply {
        setExceptionHandler { _, e ->
            LogHelper.logException(e)
        }
    }
}
