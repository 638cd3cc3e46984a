/*
 * Exposes three lazily created worker dispatchers named FLP_V3, VDR and DownEph, each fetched from
 * the shared DLocationThreadDispatcherManager. An already registered dispatcher of that name is
 * reused, otherwise one is created, and each receives an exception handler that logs and reports
 * failures under its own tag.
 */
package com.didi.flp.v3

import android.util.Log
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher
import report.CrashReporter

/*
 * FLP 工作线程
 */
val flpWorkThreadDispatcher: IThreadDispatcher by lazy {
    val manager = DLocationThreadDispatcherManager
    // The write lock spans find and create, so no other holder of this lock can register the same
    // name between the two calls.
    manager.lock.writeLock().lock()
    // 复用已注册的线程，没有则新建
    val dispatcher = try {
        manager.findDispatcher("FLP_V3") as? DLocationThreadDispatcher
            ?: manager.createDispatcher("FLP_V3") as DLocationThreadDispatcher
    } finally {
        manager.lock.writeLock().unlock()
    }
    dispatcher.apply {
        setExceptionHandler { _, e ->
            LogHelper.logException(e)
            CrashReporter.report("flp_v3_work_thread", Log.getStackTraceString(e))
        }
    }
}

/*
 * VDR算法计算线程
 */
val eskfWorkThreadDispatcher: IThreadDispatcher by lazy {
    val manager = DLocationThreadDispatcherManager
    manager.lock.writeLock().lock()
    val dispatcher = try {
        manager.findDispatcher("VDR") as? DLocationThreadDispatcher
            ?: manager.createDispatcher("VDR") as DLocationThreadDispatcher
    } finally {
        manager.lock.writeLock().unlock()
    }
    dispatcher.apply {
        setExceptionHandler { _, e ->
            LogHelper.logException(e)
            CrashReporter.report("eskf_work_thread", Log.getStackTraceString(e))
        }
    }
}

/*
 * 下载星历线程
 */
val downWorkThreadDispatcher: IThreadDispatcher by lazy {
    val manager = DLocationThreadDispatcherManager
    manager.lock.writeLock().lock()
    val dispatcher = try {
        manager.findDispatcher("DownEph") as? DLocationThreadDispatcher
            ?: manager.createDispatcher("DownEph") as DLocationThreadDispatcher
    } finally {
        manager.lock.writeLock().unlock()
    }
    // apply returns the dispatcher itself, so the lazy value is the dispatcher with its handler
    // attached.
    dispatcher.apply {
        setExceptionHandler { _, e ->
            LogHelper.logException(e)
            CrashReporter.report("DownEph", Log.getStackTraceString(e))
        }
    }
}
