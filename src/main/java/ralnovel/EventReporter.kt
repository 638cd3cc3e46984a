/*
 * Declares a single hook that sends an event key with its parameter map.
 */
package ralnovel

/**
 * 事件上报接口。
 */
interface EventReporter {
    fun report(key: String, info: Map<String, Any>)
}
