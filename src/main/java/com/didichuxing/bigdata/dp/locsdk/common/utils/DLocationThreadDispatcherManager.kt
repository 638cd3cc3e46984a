/*
 * Keeps a process-wide, lock-guarded registry of thread dispatchers keyed by name; lookups take
 * the read lock, while creation, stopping and get-or-create take the write lock.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock

/**
 * 线程调度器管理器
 */
object DLocationThreadDispatcherManager {

    /**
     * Public so that the public inline getOrCreateDispatcher, which is expanded at call sites, can
     * use it.
     */
    val lock = ReentrantReadWriteLock()

    private val dispatchers: MutableMap<String, IThreadDispatcher> = LinkedHashMap<String, IThreadDispatcher>()

    fun findDispatcher(name: String): IThreadDispatcher? {
        return lock.read {
            dispatchers[name]
        }
    }

    fun createDispatcher(name: String): IThreadDispatcher {
        return lock.writeLock().withLock {
            val dispatcher = DLocationThreadDispatcher(name)
            dispatchers[name] = dispatcher
            dispatcher
        }
    }

    fun stopAll() {
        lock.writeLock().withLock {
            dispatchers.forEach {
                it.value.stop()
            }
            dispatchers.clear()
        }
    }

    // An existing dispatcher of another type is replaced by a newly created one
    inline fun <reified T : IThreadDispatcher> getOrCreateDispatcher(name: String): T {
        return lock.writeLock().withLock {
            // Holding the write lock makes the lookup and the creation one atomic step;
            // findDispatcher can still take the read lock because a thread holding the write lock
            // may also acquire it.
            findDispatcher(name) as? T ?: createDispatcher(name) as T
        }
    }

}
