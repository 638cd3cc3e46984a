/*
 * Requests a permission through PermissionRequester on Android 13 and later, at most once per 30
 * days after a denial. checkNotificationPermission returns early if the global switch disallows
 * it, a call is in progress, or the stored denial time is less than 30 days old. Only a denial
 * writes the current time to permission storage, and later checks read that time back.
 */
package com.peltelin.driver.util

import android.os.Build
import com.didi.sdk.business.api.PermissionListener
import com.didi.sdk.business.api.PermissionRequester
import com.didi.sdk.business.api.StorageServiceProvider
import com.didi.sdk.business.api.SwitchConfig
import com.didi.sdk.business.api.logger
import com.didi.sdk.foundation.tools.PhoneUtil

/**
 * 通知权限检测与申请
 */
object NotificationPermissionManager {

    /**
     * This is 30 days, or 2,592,000,000 ms, which exceeds Int's range, so the 1000L makes the
     * product a Long.
     */
    private const val EXPIRED_DURATION_NOTIFICATION: Long = 30 * 24 * 60 * 60 * 1000L//30日
    private const val KEY_TIME_NOTIFICATION = "notification_local_time"

    private val permissionStorage = StorageServiceProvider.getInstance().getStorage("permission_storage_control")


    const val TAG = "MainPermissionManager -> "

    /**
     * 检测通知权限是否开启
     * 如果未开启则开启
     */
    @JvmStatic
    fun checkNotificationPermission(){

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }

        if (!SwitchConfig.getInstance().isAllowed) {
            return
        }
        if (PhoneUtil.isInCall()) {
            // 通话中
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        val lastNotificationTime: Long = getLastNotificationTime()
        // A stored 0 means no denial has been recorded, so the request goes ahead. A denial 10
        // days ago is still inside the 30-day window, so the check returns here.
        if (lastNotificationTime > 0 && (currentTimeMillis - lastNotificationTime) < EXPIRED_DURATION_NOTIFICATION) {
            // 未到下次弹窗时间
            return
        }

        // 请求通知权限
        PermissionRequester.getInstance()
            .request(PermissionRequester.getInstance().host.context, object : PermissionListener.Callback {
                // A grant stores nothing, so an earlier denial time stays and still holds off
                // requests until its 30 days pass.
                override fun onPermissionGranted(result: PermissionListener.Result?) {
                    logger().info(TAG, "notification permission：onPermissionGranted")
                }

                override fun onPermissionDenied(result: PermissionListener.Result?) {
                    setLastNotificationTime(System.currentTimeMillis())
                    logger().info(TAG, "notification permission：onPermissionDenied")
                }
            })
    }

    private fun getLastNotificationTime(): Long {
        return permissionStorage.getLong(KEY_TIME_NOTIFICATION, 0)
    }

    private fun setLastNotificationTime(time: Long) {
        permissionStorage.putLong(KEY_TIME_NOTIFICATION, time)
    }

}
