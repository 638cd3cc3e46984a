package executor

import app.reflect.ExecutorLog
import java.util.concurrent.Callable

/**
 * Wraps either a function job or a Callable and calls whichever one was set.
 */
class CallableJob<T> {

    /**
     * Each constructor sets exactly one of these and leaves the other null.
     */
    private val jobFunction: (() -> T)?
    private val callable: Callable<T>?

    /**
     * construct with job function
     *
     * @param job, you can use lambda as {} -> Object
     */
    constructor(job: () -> T) {
        this.jobFunction = job
        this.callable = null
    }

    /**
     * construct with a Callable.
     *
     * @param job the callable to call
     */
    constructor(job: Callable<T>) {
        this.callable = job
        this.jobFunction = null
    }

    /**
     * A null return can mean the job itself returned null, or that the error branch ran.
     */
    internal fun call(): T? {
        var res: T? = null
        if (callable == null && jobFunction != null) {
            res = jobFunction.invoke()
        } else if (callable != null && jobFunction == null) {
            // Exceptions thrown by call() are not caught here and reach the caller.
            res = callable.call()
        } else {
            ExecutorLog.error("you must set job or task on Call.")
        }
        return res
    }
}
