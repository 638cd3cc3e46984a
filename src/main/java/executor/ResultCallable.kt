package executor

import java.util.concurrent.Callable

/**
 * A Callable that returns results.
 *
 * @see TaskRunnable
 */
interface ResultCallable<T> : Callable<T> {
}
