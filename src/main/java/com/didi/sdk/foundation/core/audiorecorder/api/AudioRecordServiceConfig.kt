/*
 * Describes everything the record service needs from its host app. The config holds fixed values
 * plus a lambda for the top page. The managers bundle holds one optional adapter per business
 * area, and each adapter has query methods and a way to register for change events. Any slot may
 * be null, and the service's delegates then answer false or show nothing.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * What the record service is given at the start: the app context, the debuggable flag, the
 * current page and the business managers it listens to.
 */
class AudioRecordServiceConfig(
    val appContext: Context,
    val isDebuggable: Boolean,
    val bizManagers: AudioRecordBizManagers?,
    private val topActivity: () -> FragmentActivity?
) {

    /** The page on top, read on each call. */
    val activity: FragmentActivity?
        get() = topActivity()

    /**
     * Callers pass these arguments by position, as the app config does with a null TTS service, so
     * their order must not change.
     */
    class AudioRecordBizManagers(
        val bizPassportManager: BizPassportManager?,
        val bizOnlineStateManager: BizOnlineStateManager?,
        val bizOrderServingManager: BizOrderServingManager?,
        val ttsService: TtsService?,
        val bizViewService: BizViewService?
    ) {

        interface BizPassportManager {
            fun isLogin(): Boolean
            fun addLoginStateChangedListener(listener: LoginStateChangedListener)

            interface LoginStateChangedListener {
                fun onLoginStateChanged(isLogin: Boolean)
            }
        }

        interface BizOnlineStateManager {
            fun isOnline(): Boolean

            /** True while the driver is out (online, or recording is kept). */
            fun isDeparted(): Boolean
            /**
             * A hook the service calls into after a denial; the app config only logs here.
             */
            fun onMicPermissionDenied()
            fun addOnlineStateChangedListener(listener: OnlineStateChangedListener)

            interface OnlineStateChangedListener {
                // triggeredBySetOnline marks a change started by a set-online action, and the
                // registry passes it on unchanged.
                fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean)
            }
        }

        interface BizOrderServingManager {
            fun isOrderServing(): Boolean
            fun addOrderOrStateChangedListener(listener: OrderOrStateChangedListener)
            fun addTravelServingStateChangedListener(listener: TravelServingStateChangedListener)

            interface BizOrder {
                fun isFinished(): Boolean
                fun isServing(): Boolean
            }

            interface OrderOrStateChangedListener {
                fun onOrderStateChanged(order: BizOrder)
            }

            interface TravelServingStateChangedListener {
                fun onTravelServingStateChanged(isServing: Boolean)
            }
        }

        interface TtsService {
            fun addTtsListener(listener: TtsListener)

            interface TtsListener {
                fun onTtsStart()
                fun onTtsStop()
            }
        }

        interface BizViewService {
            /**
             * Each show method may return null when no dialog appears. A returned BizDialog lets
             * the service close the dialog, and goSettings is what the dialog's settings action
             * runs.
             */
            fun showListeningTipsDialog(activity: FragmentActivity, scene: Int, goSettings: Runnable): BizDialog?
            fun showPreDepartTipsDialog(activity: FragmentActivity, scene: Int, goSettings: Runnable): BizDialog?
            fun showOrderServingTipsDialog(activity: FragmentActivity, scene: Int, goSettings: Runnable): BizDialog?
            fun showAiVoiceTipsDialog(activity: FragmentActivity, scene: Int, goSettings: Runnable): BizDialog?
            fun showDefaultTipsDialog(activity: FragmentActivity, scene: Int, goSettings: Runnable): BizDialog?
            fun showToast(msg: String)
            /**
             * Null is allowed; the permission fragment adds a card over the page only when it gets
             * one.
             */
            fun createPermissionFloatCardView(activity: FragmentActivity): View?

            interface BizDialog {
                fun dismiss()
            }
        }
    }
}
