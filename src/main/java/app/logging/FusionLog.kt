/*
 * Builds prefixed log entries and hands them to a sink registered through setLogger; both public
 * entry points funnel into write.
 */
package app.logging

import sdk.base.service.LogSink

object FusionLog {
    private var logger: LogSink? = null

    @JvmStatic
    fun log(tag: String = "", message: String = "") {
        write(tag, message)
    }

    @JvmStatic
    fun logMessage(message: String = "") {
        // With an empty tag, logMessage("x") yields "[ Fusion ]  : x".
        write("", message)
    }

    fun setLogger(fusionLogger: LogSink) {
        logger = fusionLogger
    }

    // Forwards the prefixed entry to the configured logger; dropped when none is set
    private fun write(tag: String = "", message: String = "") {

        val builder = StringBuilder()
        builder.apply {
            append("[ Fusion ] ")
            append(tag)
            append(" : ")
            append(message)
        }
        // Reading the field once into a local keeps the null check and the call on the same value.
        val fusionLogger = logger
        if (fusionLogger != null) {
            fusionLogger.log(builder.toString())
        }
        builder.clear()
    }
}
