/*
 * Gives Java and Kotlin callers one static entry point to host-app services: each method fetches
 * the matching singleton API through getInstance() on every call and returns or forwards its
 * result unchanged. The class keeps no state of its own, so results reflect whatever the
 * underlying APIs hold at call time. Activity, dialog and service lookups can return null, while
 * context, application and app-info getters are declared non-null.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityApi
import com.didi.sdk.business.api.AppInfoApi
import com.didi.sdk.business.api.ApplicationApi
import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.business.api.DialogApi
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ListenerHost
import com.didi.sdk.business.api.ListenerRegistry
import com.didi.sdk.business.api.NamedServiceApi
import com.didi.sdk.business.api.NamedServices

class AppHost {

    companion object {
        @JvmStatic
        fun getFragmentActivity(): FragmentActivity? {
            // Nullable, so callers must handle the case where no current activity is available;
            // compare getTopFragmentActivity, which asks ActivityApi instead.
            return ApplicationApi.getInstance().getCurrentActivity()
        }

        @JvmStatic
        fun getLauncherActivityClass(): Class<out Activity?> {
            return ActivityApi.getInstance().getLauncherPageClz()
        }

        @JvmStatic
        fun createDialogFragment(context: Context, dialogInfo: DialogServiceProvider.DialogInfo): DialogFragment? {
            // Nullable result, so callers must cope with a dialog that was not created.
            return DialogApi.getInstance().createDialog(context, dialogInfo)
        }

        @JvmStatic
        fun getAppContext(): Context {
            return ApplicationApi.getInstance().getAppContext()
        }

        @JvmStatic
        fun getApplication(): Application {
            return ApplicationApi.getInstance().getApp()
        }
        @JvmStatic
        fun getNamedService(name: String): NamedServices.Service? {
            // Returns a nullable service for the given name; nothing is cached here, so each call
            // repeats the lookup.
            return NamedServiceApi.getInstance().getService(name)
        }

        @JvmStatic
        fun getAppName3(): String {
            return AppInfoApi.getInstance().getAppName()
        }
        @JvmStatic
        fun getPackageName3(): String {
            return AppInfoApi.getInstance().getPackageName()
        }

        @JvmStatic
        fun getTopFragmentActivity(): FragmentActivity? {
            return ActivityApi.getInstance().getTopActivity()
        }

        @JvmStatic
        fun getInnerLauncherActivityClass(): Class<out Activity?> {
            return ActivityApi.getInstance().getInnerLauncherPageClz()
        }

        @JvmStatic
        fun getAppVersionCode(): Int {
            return AppInfoApi.getInstance().getVersionCode()
        }

        // The throwable is not handed to the logger here.
        @JvmStatic
        @JvmOverloads
        fun logError(msg: String?, th: Throwable? = null) {
            BusinessApiProvider.getLogger().error(msg)
        }

        /**
         * JvmOverloads lets Java call logWarning(msg) alone; unlike logError, the throwable is
         * passed through to the logger.
         */
        @JvmStatic
        @JvmOverloads
        fun logWarning(msg: String?, th: Throwable? = null) {
            BusinessApiProvider.getLogger().warn(msg, th)
        }

        @JvmStatic
        fun isDebuggable(): Boolean {
            return AppInfoApi.getInstance().isDebuggable()
        }

        @JvmStatic
        fun registerListener(listener: ListenerHost.Listener) {
            // Registration only; this facade offers no matching call to remove the listener.
            ListenerRegistry.getInstance().register(listener)
        }
    }
}
