package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.tools.utils.Schedulers

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts, at most once per process, a fixed-rate task that writes the current time in seconds to
 * RecoverReportStorage. This keeps the stored timestamp close to the moment the app last ran. The
 * flag is never reset, so later calls only log.
 */
object RecoverReportTimer {

    private val initFlag: AtomicBoolean = AtomicBoolean(false)

    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            val lastTime = System.currentTimeMillis() / 1000
            RecoverReportStorage.setLastKillTimestamp(lastTime)
            BusinessApiProvider.getLogger().info("RecoverReportManager -> ", "更新本地时间戳（轮询）：lastTime = $lastTime")
        }
    }

    fun startTimer() {
        if (initFlag.get()) {
            BusinessApiProvider.getLogger().info("RecoverReportManager -> ", "already init")
            return
        }
        initFlag.set(true)
        BusinessApiProvider.getLogger().info("RecoverReportManager -> ", "startTimer")
        // The configured interval is raised to at least 15 seconds: a value of 5 becomes 15,
        // giving a 15000 ms period with the first run immediately.
        val innerMax = RecoverReportConfig.getIntervalSeconds().coerceAtLeast(15)
        Schedulers.scheduleAtFixedRate(timerRunnable, 0, 1000L * innerMax)
    }
}
