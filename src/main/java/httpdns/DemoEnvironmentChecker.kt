/*
 * Returns true only when the current process name equals a fixed demo name; any exception gives
 * false.
 */
package httpdns

import process.ProcessUtils

object DemoEnvironmentChecker {
    fun isDemoProcess() =
        try {
            (ProcessUtils.currentProcessName() ?: "") == "com.didiglobal.lolly.demo"
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
}
