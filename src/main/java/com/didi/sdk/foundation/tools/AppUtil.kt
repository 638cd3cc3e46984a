/*
 * Brings the app's task back to the foreground. The conditional entry first checks foreground
 * state against the app context and only then delegates to the Context overload. Both
 * bringActivityToFront overloads follow the same steps: take the top activity from AppHost, log
 * and stop if there is none, otherwise ask ActivityManager to move that activity's task to the
 * front. They differ only in where the context comes from and which logging path reports failure.
 */
package com.didi.sdk.foundation.tools

import android.app.ActivityManager
import android.content.Context
import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.tools.utils.SdkUtils
import com.peltelin.driver.util.ServiceLocator

class AppUtil {

    companion object {
        /**
         * Bring the running app activity to foreground
         */
        @JvmStatic
        fun bringActivityToFrontIfBackground() {
            val context = AppHost.getAppContext()
            if(!SdkUtils.Foreground.isInForeground(context)) {
                bringActivityToFront(context)
            }
        }

        @JvmStatic
        fun bringActivityToFront(context: Context) {
            val topActivity = AppHost.getTopFragmentActivity()
            if (topActivity == null) {
                BusinessApiProvider.getLogger().log("bringActivityToFront fail")
                return
            }
            try {
                // Any failure here, including a failed cast or an exception from moveTaskToFront,
                // is caught below and logged instead of reaching the caller.
                val am = ServiceLocator.getService(context.applicationContext, Context.ACTIVITY_SERVICE) as ActivityManager
                am.moveTaskToFront(topActivity.taskId, 1)
            } catch (e: Exception) {
                BusinessApiProvider.getLogger().logException("AppUtil", "failed to bringActivityToFront. ", e)
            }
        }

        @JvmStatic
        fun bringActivityToFront() {
            val topActivity = AppHost.getTopFragmentActivity()
            if (topActivity == null) {
                AppHost.logError("bringActivityToFront fail")
                return
            }
            try {
                val am = ServiceLocator.getService(AppHost.getAppContext(), Context.ACTIVITY_SERVICE) as ActivityManager
                am.moveTaskToFront(topActivity.taskId, 1)
            } catch (e: Exception) {
                AppHost.logError("AppUtil failed to bringActivityToFront. ", e)
            }
        }
    }

}
