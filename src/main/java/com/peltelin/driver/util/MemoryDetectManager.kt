/*
 * Periodically sends memory figures and the top activity's class name as a tracking event, at an
 * interval read from an Apollo toggle. startTimer arms a self-restarting countdown, and
 * cancelTimer stops it; startTimer calls cancelTimer first so only one countdown runs.
 */
package com.peltelin.driver.util

import android.os.CountDownTimer
import com.didi.sdk.business.api.ActivityStackManager
import com.didi.sdk.business.api.Tracker
import com.didichuxing.apollo.sdk.Apollo

/**
 * 内存监测：按 Apollo 配置的间隔周期性上报内存状态
 */
object MemoryDetectManager {

    /**
     * Both lazy values are read once per process, so later toggle or experiment changes are not
     * seen until restart.
     */
    private val mApolloToggle by lazy { Apollo.getToggle("hhdriver_memory_detect_toggle") }

    // 轮询间隔（秒）
    private val mIntervalTime by lazy { mApolloToggle.getExperiment().getInt("polling_interval_time", 60) }

    private var mTimer: CountDownTimer? = null

    @JvmStatic
    fun cancelTimer() {
        mTimer?.cancel()
        mTimer = null
    }

    @JvmStatic
    fun startTimer() {
        cancelTimer()
        if (!mApolloToggle.allow() || mIntervalTime <= 0) return
        // With an interval of 60, each countdown lasts 60000 ms, and the one-second ticks do
        // nothing.
        mTimer = object : CountDownTimer(mIntervalTime * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                reportMemoryState()
                // Restarting the same timer repeats the cycle until cancelTimer is called.
                start()
            }

        }.apply {
            start()
        }
    }

    private fun reportMemoryState() {
        val element = HashMap<String, Any?>()
        element["consume_mem"] = AppUtil.getDebugTotalPss() / 1024.0
        element["avail_mem"] = AppUtil.getAvailMem() / (1024 * 1024.0)
        element["total_mem"] = AppUtil.getTotalMem() / (1024 * 1024.0)
        element["current_page_name"] = ActivityStackManager.getInstance().topActivity?.javaClass?.canonicalName
        Tracker.instance().trackEvent("tech_hh_app_memory_state_bt", element)
    }

}
