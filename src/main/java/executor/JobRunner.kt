package executor

import app.reflect.ExecutorLog

/**
 * Wraps either a function job or a Runnable task and runs whichever one was set.
 */
class JobRunner {

    /**
     * Each constructor sets exactly one of these and leaves the other null.
     */
    private val jobFunction: (() -> Unit)?
    private val taskRunnable: Runnable?

    /**
     * construct with job function
     *
     * @param job, you can use lambda as {} -> Unit
     */
    constructor(job: () -> Unit) {
        jobFunction = job
        taskRunnable = null
    }

    /**
     * construct with a Runnable task.
     *
     * @param job the task to run
     */
    constructor(job: Runnable) {
        taskRunnable = job
        jobFunction = null
    }

    /**
     * Runs the job or the task; logs an error unless exactly one of them is set.
     */
    internal fun run() {
        // Only one field is non-null after construction, so one of the first two branches runs.
        // Any exception thrown by the job reaches the caller uncaught.
        if (taskRunnable == null && jobFunction != null) {
            jobFunction.invoke()
        } else if (taskRunnable != null && jobFunction == null) {
            taskRunnable.run()
        } else {
            ExecutorLog.error("you must set job or task.")
        }
    }
}
