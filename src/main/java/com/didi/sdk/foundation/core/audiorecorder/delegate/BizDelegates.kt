/*
 * Lets the permission checker call the managers without null checks of its own. Every method has a
 * fixed fallback: false for queries, null for dialogs and views, and nothing for actions.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog

/*
 * The business managers as the record service sees them: each read from its provider on every
 * call, answering "no" (and showing nothing) while the config has none.
 */

internal class BizPassportManagerDelegate(private val provider: () -> BizPassportManager?) {
    /**
     * A missing manager reads as logged out.
     */
    fun isLogin(): Boolean = provider()?.isLogin() ?: false
}

internal class BizOnlineStateManagerDelegate(private val provider: () -> BizOnlineStateManager?) {
    fun isOnline(): Boolean = provider()?.isOnline() ?: false
    /**
     * Asks the provider again rather than reusing an isOnline call, so the two answers can come
     * from different managers if the config changes between the calls.
     */
    fun isDeparted(): Boolean = provider()?.isDeparted() ?: false
    fun onMicPermissionDenied() {
        provider()?.onMicPermissionDenied()
    }
}

/**
 * Only the serving query is exposed here; the manager's listener methods are reached through the
 * service's own registration.
 */
internal class BizOrderServingManagerDelegate(private val provider: () -> BizOrderServingManager?) {
    fun isOrderServing(): Boolean = provider()?.isOrderServing() ?: false
}

internal class BizViewServiceDelegate(private val provider: () -> BizViewService?) {
    /**
     * Each show method passes its arguments straight through. A null result means no dialog is
     * shown and there is nothing to dismiss.
     */
    fun showListeningTipsDialog(activity: FragmentActivity, scene: Int, goSettings: Runnable): BizDialog? =
        provider()?.showListeningTipsDialog(activity, scene, goSettings)

    fun showPreDepartTipsDialog(activity: FragmentActivity, scene: Int, goSettings: Runnable): BizDialog? =
        provider()?.showPreDepartTipsDialog(activity, scene, goSettings)

    fun showOrderServingTipsDialog(activity: FragmentActivity, scene: Int, goSettings: Runnable): BizDialog? =
        provider()?.showOrderServingTipsDialog(activity, scene, goSettings)

    fun showAiVoiceTipsDialog(activity: FragmentActivity, scene: Int, goSettings: Runnable): BizDialog? =
        provider()?.showAiVoiceTipsDialog(activity, scene, goSettings)

    fun showDefaultTipsDialog(activity: FragmentActivity, scene: Int, goSettings: Runnable): BizDialog? =
        provider()?.showDefaultTipsDialog(activity, scene, goSettings)

    fun showToast(msg: String) {
        provider()?.showToast(msg)
    }

    /**
     * Null both when there is no view service and when the service returns no card.
     */
    fun createPermissionFloatCardView(activity: FragmentActivity): View? =
        provider()?.createPermissionFloatCardView(activity)
}
