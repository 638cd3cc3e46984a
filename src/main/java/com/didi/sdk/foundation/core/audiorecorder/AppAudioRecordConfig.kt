/*
 * Builds the record service's config from the app's own login, online, order and UI services, and
 * adapts each one to the manager interfaces the service expects. create packs the application, a
 * debuggable flag, one shared managers bundle and a lambda for the top page. The service then
 * calls into the manager objects whenever it needs an answer, instead of being handed fixed
 * values. Every tips request becomes the same dialog, with only the message changed.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.app.Application
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityStackManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog
import com.didi.unifylogin.api.OneLoginFacade
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/**
 * The app's side of the record service's config: its managers read the app's login, online,
 * order and UI services. Login, orders and TTS send no change events here, so only the online
 * state is heard; the others are read at each check.
 */
object AppAudioRecordConfig {

    /**
     * The debuggable flag is fixed from FLAG_DEBUGGABLE when this runs. The top page is looked up
     * again each time the config's activity is read, and it is null when the top activity is not a
     * FragmentActivity.
     */
    @JvmStatic
    fun create(app: Application): AudioRecordServiceConfig = AudioRecordServiceConfig(
        app,
        (app.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0,
        managers
    ) { ActivityStackManager.getInstance().topActivity as? FragmentActivity }

    /**
     * Built once and shared by every config that create makes, so the service's identity check on
     * managers sees the same bundle each time. The null slot is the TTS service, so the service
     * never gets TTS start or stop events.
     */
    private val managers = AudioRecordBizManagers(
        PassportManager,
        OnlineStateManager,
        OrderServingManager,
        null,
        ViewService
    )

    private object PassportManager : BizPassportManager {
        override fun isLogin(): Boolean = OneLoginFacade.getStore().isLogin()

        override fun addLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
        }
    }

    private object OnlineStateManager : BizOnlineStateManager {
        override fun isOnline(): Boolean = OnlineStateBusinessService.getInstance().isOnline()

        /**
         * Gives the same answer as isOnline, so a driver counts as departed exactly while online.
         */
        override fun isDeparted(): Boolean = isOnline()

        /**
         * Only writes an info line to the shared log; no UI or state change follows.
         */
        override fun onMicPermissionDenied() {
            AudioRecordBizHolder.logger().info("mic permission denied while listening for orders")
        }

        override fun addOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) {
            // Each call adds a new listener to the online service, so registering twice delivers
            // every change twice.
            OnlineStateBusinessService.getInstance().addOnlineStateListener(object : OnlineStateBusinessServiceProvider.OnlineStateListener {
                override fun onStartOff(isSetOnline: Boolean, bundle: android.os.Bundle?) {
                    // Fires when an online switch starts and passes its target state, always
                    // marked as triggered by set-online; the end of the switch is ignored.
                    listener.onOnlineStateChanged(isSetOnline, true)
                }

                override fun onEndOff(isSetOnline: Boolean, bundle: android.os.Bundle?) {
                }
            })
        }
    }

    private object OrderServingManager : BizOrderServingManager {
        /**
         * A null order list and an empty one both count as not serving.
         */
        override fun isOrderServing(): Boolean = OrderCache.getInstance().servingOrders?.isNotEmpty() == true

        override fun addOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {
        }

        override fun addTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) {
        }
    }

    private object ViewService : BizViewService {
        /**
         * All five tips variants ignore scene and go through showTips, differing only in the
         * message resource.
         */
        override fun showListeningTipsDialog(activity: FragmentActivity, scene: Int, goSettings: Runnable) =
            showTips(activity, R.string.hh_mic_permission_tips_listening, goSettings)

        override fun showPreDepartTipsDialog(activity: FragmentActivity, scene: Int, goSettings: Runnable) =
            showTips(activity, R.string.hh_mic_permission_tips_pre_depart, goSettings)

        override fun showOrderServingTipsDialog(activity: FragmentActivity, scene: Int, goSettings: Runnable) =
            showTips(activity, R.string.hh_mic_permission_tips_order_serving, goSettings)

        override fun showAiVoiceTipsDialog(activity: FragmentActivity, scene: Int, goSettings: Runnable) =
            showTips(activity, R.string.hh_mic_permission_tips_ai_voice, goSettings)

        override fun showDefaultTipsDialog(activity: FragmentActivity, scene: Int, goSettings: Runnable) =
            showTips(activity, R.string.hh_mic_permission_tips_default, goSettings)

        override fun showToast(msg: String) {
            ToastHelper.getInstance().showToast(msg)
        }

        /**
         * A plain centred text view that the service can lay over a page; its colours are
         * hard-coded, not taken from the theme.
         */
        override fun createPermissionFloatCardView(activity: FragmentActivity): View =
            TextView(activity).apply {
                setText(R.string.hh_mic_permission_float_card)
                gravity = Gravity.CENTER
                setBackgroundColor(0xEE333333.toInt())
                setTextColor(0xFFFFFFFF.toInt())
            }

        /**
         * Shows a titled dialog with one positive button, and only a positive click runs
         * goSettings. Returns null when the dialog service shows nothing, so the caller then has
         * no handle to dismiss.
         */
        private fun showTips(context: Context, message: Int, goSettings: Runnable): BizDialog? {
            val info = DialogServiceProvider.DialogInfo.Builder()
                .title(context.getString(R.string.hh_mic_permission_tips_title))
                .message(context.getString(message))
                .addButton(
                    DialogButtonInfo.Builder().text(context.getString(R.string.hh_mic_permission_go_settings))
                        .type(DialogServiceProvider.BUTTON_POSITIVE).build()
                )
                .build()
            val dialog = DialogServiceProvider.getInstance().show(context, info) { type, _, _ ->
                if (type == DialogServiceProvider.BUTTON_POSITIVE) goSettings.run()
            } ?: return null
            // Wraps the dialog service's handle so the record service sees only dismiss.
            return object : BizDialog {
                override fun dismiss() = dialog.dismiss()
            }
        }
    }
}
