/*
 * Watches three timeouts tied to an order id: clearing of the broadcast-order cache, opening of
 * the broadcast-order page and opening of the serving page. Each miss is reported to TechOmega
 * under two event names, with a type code of 1, 2 or 3. The timeouts come from a remote toggle's
 * experiment values, read in seconds and kept in milliseconds, and a value of zero turns that
 * check off. Each start method records the oid and posts a delayed Runnable through Schedulers.
 * The matching stop method, or for the serving page the creation of either page, removes that
 * Runnable before it fires; otherwise it reports with the recorded oid and state.
 */
package com.didi.sdk.business.core.broadorder.track

import activityfilter.ActivityFilter
import android.app.Activity
import android.app.Application
import android.os.Bundle
import assistwindow.AssistWindowManager
import com.didi.sdk.business.api.ActivityChecker
import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.business.api.TechOmega
import com.didi.sdk.business.api.ToggleApi
import com.didi.sdk.business.api.ToggleProvider
import com.didi.sdk.business.api.logger
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.SdkUtils
import com.didi.sdk.tools.utils.TextUtil
import com.didichuxing.apollo.sdk.IToggle

/**
 * 监控 3个异常：
 * 1、播单缓存清理超时
 * 2、播单页拉起失败
 * 3、行程中页拉起失败
 */
class BroadOrderTechOmegaUtil {

    /**
     * All state lives in this companion and is shared by every caller. It is the toggle listener
     * for its whole life, but it is registered as an activity lifecycle callback only between
     * starting the serving-page watch and stopping or reporting it.
     */
    companion object : ToggleApi.ToggleListener, Application.ActivityLifecycleCallbacks {

        private const val TAG = "HhBroadOrderTechOmegaUtil -> "

        /**
         * The Runnables read the oid and timeout fields when they run, not when they are posted,
         * so a restart or toggle change in between affects what they report.
         */
        private val trackOrderCacheTaskV2 : Runnable = Runnable {
            reportOrderCacheTimeoutError(trackingOrderCacheOid, orderCacheTimeoutV2)
        }

        private val trackOrderCacheTask : Runnable = Runnable {
            reportOrderCacheTimeoutError(trackingOrderCacheOid, orderCacheTimeout)
        }

        private val trackBroadOrderPageShowTask : Runnable = Runnable {
            reportBroadOrderPageError(trackingBroadOrderPageOid, broadOrderPageShowTimeout)
        }

        private val trackOrderServingPageShowTask : Runnable = Runnable {
            reportOrderServingPageError(trackingOrderServingPageOid, orderServingPageShowTimeout)
        }

        /**
         * Both cache checks, V1 and V2, share this single oid, set by
         * startOrderCacheTimeoutMonitor.
         */
        private var trackingOrderCacheOid: String? = null

        private var trackingBroadOrderPageOid: String? = null
        /**
         * These flags are taken as a snapshot when the watch starts and are sent with the report,
         * so they describe the app at start time rather than at timeout.
         */
        private var trackingBroadOrderPageAppOnBackground = false
        private var trackingBroadOrderPageAssistWindowShowing = false

        private var trackingOrderServingPageOid: String? = null
        private var trackingOrderServingPageAppOnBackground = false
        private var trackingOrderServingPageAssistWindowShowing = false

        /**
         * The timeouts are in milliseconds, and zero means that check is off.
         */
        private var orderCacheTimeout: Long = 0
        private var orderCacheTimeoutV2: Long = 0
        private var broadOrderPageShowTimeout: Long = 0
        private var orderServingPageShowTimeout: Long = 0

        init {
            // This block runs on first access to the companion. Passing this as the listener means
            // later toggle changes go through onToggleChanged and recompute every timeout.
            ToggleProvider.instance().getToggle("kfdriver_mixing_err_report", false, this)!!.let {
                applyToggle(it)
            }
        }

        override fun onToggleChanged(toggle: IToggle) {
            applyToggle(toggle)
        }

        private fun applyToggle(toggle: IToggle) {
            toggle.let {

                if (it.allow()) {

                    // The experiment gives seconds, so a value of 30 becomes 30000 ms. A missing
                    // experiment or key gives 0, which turns the check off.
                    orderCacheTimeout = it.experiment?.getInt("broadorder_cache_timeout", 0)?.times(1000L) ?: 0L

                    orderCacheTimeoutV2 = it.experiment?.getInt("broadorder_cache_timeout_v2", 0)?.times(1000L) ?: 0L

                    // When V2 equals V1, both tasks would fire together and send the same report
                    // twice, so V2 is dropped. For example, 30 and 30 leave V1 at 30000 and V2 at
                    // 0.
                    if(orderCacheTimeoutV2 > 0L && orderCacheTimeoutV2 == orderCacheTimeout) {
                        orderCacheTimeoutV2 = 0L
                        logger().log("${TAG}播单缓存清理超时监控V2因超时时间与V1相同，已禁用！！！")
                    }

                    broadOrderPageShowTimeout = it.experiment?.getInt("broadorder_show_timeout", 0)?.times(1000L) ?: 0L

                    orderServingPageShowTimeout = it.experiment?.getInt("orderserving_show_timeout", 0)?.times(1000L) ?: 0L

                } else {
                    // With the toggle off, all four checks become 0. Tasks already queued then
                    // find a zero timeout when they run and return without reporting.
                    orderCacheTimeout = 0L
                    orderCacheTimeoutV2 = 0L
                    broadOrderPageShowTimeout = 0L
                    orderServingPageShowTimeout = 0L
                }

                if (orderCacheTimeout > 0L) {
                    logger().log("${TAG}播单缓存清理超时监控已开启，超过${orderCacheTimeout}毫秒未清理时上报")
                } else {
                    logger().log("${TAG}播单缓存清理超时监控已禁用")
                }

                if (orderCacheTimeoutV2 > 0L) {
                    logger().log("${TAG}播单缓存清理超时监控V2已开启，超过${orderCacheTimeoutV2}毫秒未清理时上报")
                } else {
                    logger().log("${TAG}播单缓存清理超时监控V2已禁用")
                }

                if (broadOrderPageShowTimeout > 0L) {
                    logger().log("${TAG}播单页拉起异常监控已开启，超过${broadOrderPageShowTimeout}毫秒未打开时上报")
                } else {
                    logger().log("${TAG}播单页拉起异常监控已禁用")
                }

                if (orderServingPageShowTimeout > 0L) {
                    logger().log("${TAG}行程中页拉起异常监控已开启，超过${orderServingPageShowTimeout}毫秒未打开时上报")
                } else {
                    logger().log("${TAG}行程中页拉起异常监控已禁用")
                }

            }
        }

        @JvmStatic
        fun startOrderCacheTimeoutMonitor(oid: String?) {
            // An empty oid returns before cancelling, so any watch already queued keeps running.
            if (TextUtil.isEmpty(oid)) {
                return
            }
            // Clearing and cancelling first makes a new start replace the previous watch instead
            // of stacking a second report.
            trackingOrderCacheOid = null
            Schedulers.removeCallbacks(trackOrderCacheTask)
            Schedulers.removeCallbacks(trackOrderCacheTaskV2)
            if (orderCacheTimeout > 0) {
                logger().log("${TAG}开始监控：播单缓存清理超时异常 $oid")
                trackingOrderCacheOid = oid
                Schedulers.postDelayed(trackOrderCacheTask, orderCacheTimeout)
            } else {
                logger().log("${TAG}播单缓存清理超时监控未启用")
            }

            // V2 is posted independently of V1, so both can be pending for the same oid with
            // different delays.
            if (orderCacheTimeoutV2 > 0) {
                logger().log("${TAG}开始监控V2：播单缓存清理超时异常 $oid")
                trackingOrderCacheOid = oid
                Schedulers.postDelayed(trackOrderCacheTaskV2, orderCacheTimeoutV2)
            } else {
                logger().log("${TAG}播单缓存清理超时监控V2未启用")
            }
        }

        @JvmStatic
        fun stopOrderCacheTimeoutMonitor(oid: String?) {
            logger().log("${TAG}停止监控：播单缓存清理超时异常")
            // Both cache tasks are cancelled. The recorded oid is kept until the next start
            // replaces it.
            Schedulers.removeCallbacks(trackOrderCacheTask)
            Schedulers.removeCallbacks(trackOrderCacheTaskV2)
        }

        /**
         * timeoutLimit is the field value at run time, so a value of zero or less means the check
         * was switched off after the task was posted.
         */
        private fun reportOrderCacheTimeoutError(oid: String?, timeoutLimit: Long) {
            if (timeoutLimit <= 0) {
                logger().log("${TAG}播单缓存清理超时监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) {
                return
            }

            logger().log("${TAG}播单缓存超时（$timeoutLimit）未清理!!!")

            val techOmegaEvent1 = "tech_broadorder_err"
            val techOmegaEvent2 = "hh_broadorder_err_bt"
            val params = mapOf(
                "oid" to oid,
                "type" to 1,
                "bo_cache_timeout" to timeoutLimit
            )
            TechOmega.instance().report(techOmegaEvent1, params)
            TechOmega.instance().report(techOmegaEvent2, params)

            // This cancels a V1 task still queued. With V1 at 60000 and V2 at 30000, V2 reports at
            // 30 s and V1 never fires.
            Schedulers.removeCallbacks(trackOrderCacheTask)
        }

        @JvmStatic
        fun startBroadOrderPageMonitor(oid: String?) {
            if (broadOrderPageShowTimeout <= 0) {
                logger().log("${TAG}播单页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) {
                return
            }

            logger().log("${TAG}开始监控：播单页拉起异常 $oid")

            trackingBroadOrderPageOid = oid
            // Failures are swallowed, leaving the flags with their previous values.
            try {
                trackingBroadOrderPageAppOnBackground = SdkUtils.Overlay.isAppInBackground(AppProvider.instance().getAppContext())
                trackingBroadOrderPageAssistWindowShowing = AssistWindowManager.instance().isShowing()
            } catch (e: Throwable) {
            }
            // The task is removed before it is posted, so calling start again for another oid
            // restarts the timer instead of adding a second one.
            Schedulers.removeCallbacks(trackBroadOrderPageShowTask)
            Schedulers.postDelayed(trackBroadOrderPageShowTask, broadOrderPageShowTimeout)
        }

        @JvmStatic
        fun stopBroadOrderPageMonitor(oid: String?) {
            logger().log("${TAG}停止监控：播单页拉起异常")
            // Clearing the oid means a report made later without a start gets an empty oid and is
            // skipped.
            trackingBroadOrderPageOid = null
            Schedulers.removeCallbacks(trackBroadOrderPageShowTask)
        }

        @JvmStatic
        fun reportBroadOrderPageError(oid: String?, timeoutLimit: Long) {
            // The field is checked rather than the argument, so direct calls also respect the
            // toggle.
            if (broadOrderPageShowTimeout <= 0) {
                logger().log("${TAG}播单页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) {
                return
            }

            logger().log("${TAG}播单页拉起失败!!!（oid：$oid，超时时间：${timeoutLimit}）")

            // 异常发生时补采app是否处于后台以及助手悬浮窗是否显示状态
            if (timeoutLimit <= 0) {
                // If sampling throws, the report falls back to the flags captured at start.
                try {
                    trackingBroadOrderPageAppOnBackground = SdkUtils.Overlay.isAppInBackground(AppProvider.instance().getAppContext())
                    trackingBroadOrderPageAssistWindowShowing = AssistWindowManager.instance().isShowing()
                } catch (e: Throwable) {
                }
            }

            val techOmegaEvent1 = "tech_broadorder_err"
            val techOmegaEvent2 = "hh_broadorder_err_bt"
            val params = mapOf(
                "oid" to oid,
                "type" to 2,
                "bo_show_timeout" to timeoutLimit,
                "is_background" to trackingBroadOrderPageAppOnBackground,
                "is_as_window_showing" to trackingBroadOrderPageAssistWindowShowing
            )
            TechOmega.instance().report(techOmegaEvent1, params)
            TechOmega.instance().report(techOmegaEvent2, params)

            // The oid is reset and the queued task removed, so a direct report is not followed by
            // a second timed one.
            trackingBroadOrderPageOid = null
            Schedulers.removeCallbacks(trackBroadOrderPageShowTask)
        }

        @JvmStatic
        fun startOrderServingPageMonitor(oid: String?) {
            if (orderServingPageShowTimeout <= 0) {
                logger().log("${TAG}行程中页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) {
                return
            }
            logger().log("${TAG}开始监控：行程中页拉起异常 $oid")

            trackingOrderServingPageOid = oid
            try {
                trackingOrderServingPageAppOnBackground = SdkUtils.Overlay.isAppInBackground(AppProvider.instance().getAppContext())
                trackingOrderServingPageAssistWindowShowing = AssistWindowManager.instance().isShowing()
            } catch (e: Throwable) {
            }
            Schedulers.removeCallbacks(trackOrderServingPageShowTask)
            Schedulers.postDelayed(trackOrderServingPageShowTask, orderServingPageShowTimeout)

            // Lifecycle callbacks are needed only while this watch is pending; onActivityCreated
            // uses them to end it early.
            registerLifecycleCallbacks()
        }

        @JvmStatic
        private fun stopOrderServingPageMonitor(oid: String?) {
            logger().log("${TAG}停止监控：行程中页拉起异常 $oid")
            trackingOrderServingPageOid = null
            Schedulers.removeCallbacks(trackOrderServingPageShowTask)
            unregisterLifecycleCallbacks()
        }

        @JvmStatic
        private fun reportOrderServingPageError(oid: String?, timeoutLimit: Long) {
            // Callbacks are unregistered before the checks, so they are dropped even when the
            // check is now off or the oid is empty.
            unregisterLifecycleCallbacks()
            if (orderServingPageShowTimeout <= 0) {
                logger().log("${TAG}行程中页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) {
                return
            }

            logger().log("${TAG}行程中页拉起失败!!!（oid：$oid，超时时间：${timeoutLimit}）")

            val techOmegaEvent1 = "tech_broadorder_err"
            val techOmegaEvent2 = "hh_broadorder_err_bt"
            val params = mapOf(
                "oid" to oid,
                "type" to 3,
                "os_show_timeout" to timeoutLimit,
                "is_background" to trackingOrderServingPageAppOnBackground,
                "is_as_window_showing" to trackingOrderServingPageAssistWindowShowing
            )
            TechOmega.instance().report(techOmegaEvent1, params)
            TechOmega.instance().report(techOmegaEvent2, params)

            // This clears the watch so a later page creation has nothing to stop.
            trackingOrderServingPageOid = null
            Schedulers.removeCallbacks(trackOrderServingPageShowTask)
        }

        // 播单页或行程中页已创建时，停止行程中页拉起异常监控
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Creation of either the broadcast-order page or the serving page counts as success
            // and cancels the pending report. The current oid is passed only for the log.
            if (ActivityFilter.instance().isBroadOrderActivity(activity) || ActivityChecker.instance().isServingActivity(activity)) {
                stopOrderServingPageMonitor(trackingOrderServingPageOid)
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        private fun registerLifecycleCallbacks() {
            // This registers the companion itself, so only the onActivityCreated callback below
            // does anything.
            AppProvider.instance().getApplication().registerActivityLifecycleCallbacks(this)
        }

        private fun unregisterLifecycleCallbacks() {
            AppProvider.instance().getApplication().unregisterActivityLifecycleCallbacks(this)
        }

        /**
         * The body is empty, so calls change no state.
         */
        @JvmStatic
        fun onOpenFromBackground(isOpenFromBackground: Boolean) {
        }

        @JvmStatic
        fun onAssistWindowChanged(isFloatWindowVisible: Boolean, isAppBackGround: Boolean) {
        }
    }

}
