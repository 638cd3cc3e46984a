/*
 * Holds shared constants and small extension helpers: clamps that replace a negative number with a
 * default, and adapters that wrap lambdas, Runnables and Callables into JobRunner or CallableJob.
 */
package com.didi.sdk.the_one_executors

import executor.CallableJob
import executor.JobRunner
import java.util.concurrent.Callable

const val TAG = "TheOneExecutors"

const val TYPE_CPU = 1

const val TYPE_IO = 2

const val TYPE_BACKUP = 3

const val TRACE_SESSION_ADD = 1

const val TRACE_SESSION_START = 2

const val TRACE_SESSION_END = 3

fun Long.selectLongIf(pre: (n: Long) -> Boolean, default: Long): Long {
    // Returns the default when the predicate holds, e.g. (-3).selectIntIf({ it < 0 }, 0) gives 0,
    // while 4 stays 4.
    return if (pre(this)) default else this
}

fun Int.selectIntIf(pre: (n: Int) -> Boolean, default: Int): Int {
    return if (pre(this)) default else this
}

// 负数时返回 default
fun Long.safeNumLargeThan0(default: Long): Long {
    // Only values below zero are replaced, so 0L.safeNumLargeThan0(5) returns 0.
    return selectLongIf({
        it < 0L
    }, default)
}

// 负数时返回 default
fun Int.safeNumLargeThan0(default: Int): Int {
    return selectIntIf({
        it < 0
    }, default)
}

fun (() -> Unit).toJob(): JobRunner {
    return JobRunner(this)
}

fun Runnable.toJob(): JobRunner {
    return JobRunner(this)
}

fun <T> Callable<T>.toCall(): CallableJob<T> {
    return CallableJob(this)
}

fun <T> (() -> T).toCall(): CallableJob<T> {
    return CallableJob(this)
}
