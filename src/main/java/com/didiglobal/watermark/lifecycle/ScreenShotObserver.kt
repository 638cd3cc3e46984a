/*
 * Listens on the main-thread handler for content-change notifications and turns each new changed
 * URI path into an analytics event while watermarking is enabled. The event carries the last
 * watermark response's short code, the current time in seconds and the top activity's page id from
 * the config. Repeat paths are filtered through one companion field.
 */
package com.didiglobal.watermark.lifecycle

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.didichuxing.omega.sdk.Omega
import com.didiglobal.watermark.utils.Logger
import com.didiglobal.watermark.view.WatermarkViewManager
import config.ConfigHolder

/**
 * 感应截屏事件的Observer，并上报截屏事件
 */
class ScreenShotObserver : ContentObserver(Handler(Looper.getMainLooper())) {

    /**
     * Companion state is shared by every instance, so all observers filter duplicates against the
     * same last path.
     */
    companion object {
        private const val TAG = "ScreenShotObserver"
        /**
         * 截屏事件的上报事件id
         */
        private const val EVENT_SCREEN_SHOT = "tech_watermark_takescreen_en"

        /**
         * 防止重复上报，缓存上报过的数据
         */
        private var latestUrlPath: String? = null
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        Logger.debug(TAG, "onChanged: uri: $uri")

        // 判空
        val urlPath = uri?.path ?: return

        // 判断功能是否开启
        val enabled = WatermarkViewManager.isEnabled()

        // 判断当前uri路径与上一次查询的uri路径是否一致，避免重复上报
        val urlPathSame = (urlPath == latestUrlPath)
        // Only back-to-back repeats are dropped: paths A, B, A report three times; a path skipped
        // while disabled is not recorded.
        if (!enabled || urlPathSame) {
            return
        }
        latestUrlPath = urlPath

        // 最后一次请求的code
        val code =  WatermarkViewManager.lastResponse()?.data()?.shortCode() ?: ""

        // 当前时间
        val operationTime = System.currentTimeMillis() / 1_000

        // 当前Page id
        val currentActivity = TopActivityLifecycleManager.currentActivity()
        // No top activity or no config leaves pageId null, which is sent as an empty string.
        val pageId = if (currentActivity != null) {
            ConfigHolder.config()?.pageId(currentActivity)
        } else {
            null
        }

        // 上报事件
        val event = Omega.newEvent(EVENT_SCREEN_SHOT)
        event.putAttr("short_code", code)
        event.putAttr("operation_time", operationTime)
        event.putAttr("page_id", pageId.orEmpty())
        val samplingRate = ConfigHolder.config()?.samplingRate()
        // Sampling applies only for rates strictly between 0 and 1; null, 0, negatives or 1 and
        // above track every event.
        if (samplingRate != null && samplingRate > 0 && samplingRate < 1) {
            Logger.debug(TAG, "trackEventSampled: sampling: $samplingRate event: $event")
            Omega.trackEventSampled(event, samplingRate)
        } else {
            Logger.debug(TAG, "trackEvent: $event")
            Omega.trackEvent(event)
        }
    }
}
