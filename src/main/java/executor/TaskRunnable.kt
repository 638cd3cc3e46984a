package executor

/**
 * Runnable but no results.
 * if you want to get a result, use ResultCallable to return results.
 *
 * @see Runnable
 * @see ResultCallable
 */
interface TaskRunnable: Runnable {
}
