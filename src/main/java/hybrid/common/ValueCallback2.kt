/*
 * A generic callback that takes one value of type T and also supplies extra data.
 */
package hybrid.common

interface ValueCallback2<T> : ExtraDataProvider {
    fun onReceiveValue(value: T)
}
