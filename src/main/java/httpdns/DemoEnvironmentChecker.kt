package httpdns

import util.ProcessUtil

object DemoEnvironmentChecker {
    /**
     * Any failure reading the process name counts as not the demo process.
     */
    fun isDemoProcess() =
        try {
            (ProcessUtil.getProcessName() ?: "") == "com.didiglobal.lolly.demo"
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
}
