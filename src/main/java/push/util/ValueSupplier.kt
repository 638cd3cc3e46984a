package push.util

/**
 * @tparam R 值的类型
 */
interface ValueSupplier<R> : Function<R> {
    /**
     * Takes no arguments; each call returns a value of type R.
     */
    fun invoke(): R
}
