/*
 * Decides when to check the device's microphone permission for recording and shows a tips dialog
 * for the current scene when it is denied. The checker registers itself for online, login,
 * recording, recording-error and order events, and these events start or stop a self-reposting
 * task that runs every 10 seconds. Each check, request or poll resolves a FragmentActivity and
 * wraps the caller's callback in a CheckCallbackDelegate. That delegate keeps the last grant state
 * in shared companion fields, so a dialog is shown and listeners are notified only on a state
 * change or a forced notify. Public scene ids are first mapped to internal ones.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckScene
import com.didi.sdk.foundation.core.audiorecorder.call_state_receiver.CallStateReceiver
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.SdkUtils
import java.lang.ref.SoftReference

/**
 * @功能描述：对外提供“录音”麦克风权限检查的组件（1.录音启动前授权检查，2.录音服务启动的时候轮询检查，用于展示麦克风授权管理提示）
 */
internal class MicPermissionChecker(
    _acquireTopActivity: () -> FragmentActivity?,
    _passportManager: BizPassportManagerDelegate,
    _onlineStateManager: BizOnlineStateManagerDelegate,
    _orderServingManager: BizOrderServingManagerDelegate,
    _bizViewService: BizViewServiceDelegate
) : OnlineStateChangedListener,
    LoginStateChangedListener,
    AudioRecordStateListener,
    AudioRecordErrorListener,
    OrderOrStateChangedListener {

    /**
     * A function rather than a stored page: each check invokes it again, so it gets whichever top
     * activity exists at that moment, which may be null.
     */
    private val acquireTopActivity: () -> FragmentActivity? =
        _acquireTopActivity
    private val passportManager: BizPassportManagerDelegate =
        _passportManager
    private val onlineStateManager: BizOnlineStateManagerDelegate =
        _onlineStateManager
    private val orderServingManager: BizOrderServingManagerDelegate =
        _orderServingManager
    private val bizViewService: BizViewServiceDelegate =
        _bizViewService

    /**
     * Only this one instance is ever posted, so Schedulers.removeCallbacks(checkTask) in
     * stopPollingTask can find and cancel whatever startPollingTask or runPollingTask queued.
     */
    private val checkTask: Runnable by lazy {
        Runnable {
            runPollingTask()
        }
    }

    /**
     * Registration runs in the constructor, so events can arrive from the moment the checker is
     * created.
     */
    init {
        with(AudioRecordBizHolder) {
            listenerManager().addOnlineStateChangedListener(this@MicPermissionChecker)
            listenerManager().addLoginStateChangedListener(this@MicPermissionChecker)
            listenerManager().addAudioRecordStateListener(this@MicPermissionChecker)
            listenerManager().addAudioRecordErrorListener(this@MicPermissionChecker)
            listenerManager().addOrderOrStateChangedListener(this@MicPermissionChecker)
        }
    }

    /**
     * Starting and stopping a recording both schedule the first poll 10 seconds later.
     */
    override fun onAudioRecordStart() {
        startPollingTask()
    }

    /**
     * Cancels only a poll that is still pending; a poll already running can still repost itself
     * once.
     */
    private fun stopPollingTask() {
        log("停止定时任务（轮训麦克风授权状态）")
        Schedulers.removeCallbacks(checkTask)
    }

    /**
     * Delays the first run by PERMISSION_CHECK_INTERVAL instead of checking at once; the immediate
     * checks happen in the event handlers.
     */
    private fun startPollingTask() {
        log("开始定时任务（轮训麦克风授权状态）")
        Schedulers.postDelayed(
            checkTask,
            PERMISSION_CHECK_INTERVAL
        )
    }

    override fun onAudioRecordStop() {
        startPollingTask()
    }

    /**
     * Polling is cancelled only when isDeparted() is false; while departed, pausing leaves the
     * poll loop running.
     */
    override fun onAudioRecordPause() {
        if (!onlineStateManager.isDeparted()) {
            stopPollingTask();
        }
    }

    /**
     * Same rule as pause: resuming cancels polling only when not departed.
     */
    override fun onAudioRecordResume() {
        if (!onlineStateManager.isDeparted()) {
            stopPollingTask();
        }
    }

    /**
     * On going online, a check with a forced notify runs at once unless the online state came from
     * an automatic change during an order. Example: triggeredBySetOnline=false and an order is
     * serving skips the check, but polling still starts.
     */
    override fun onOnlineStateChanged(
        isOnline: Boolean,
        triggeredBySetOnline: Boolean
    ) {
        log("${if (triggeredBySetOnline == true) "手动" else "自动"}${if (isOnline) "出车" else "收车"}成功")
        if (isOnline) {
            /*! 自动出车且处于订单服务中时，不立即检查麦克风权限；!*/
            if (triggeredBySetOnline || !orderServingManager.isOrderServing()) {
                doCheckMicPermission(
                    MicPermisCheckScene.SCENE_LISTENING,
                    acquireTopActivity.invoke(),
                    null,
                    true
                )
            }
            // Polling starts even when the immediate check was skipped, so an automatic online
            // state during an order is checked about 10 seconds later.
            startPollingTask()
        } else {
            // Going offline stops polling only if no order is serving and isDeparted() is false;
            // otherwise the loop continues and canCheckMicPermission gates each poll.
            if (!orderServingManager.isOrderServing()) {
                /*! 订单服务中不停止轮询任务；!*/
                if (!onlineStateManager.isDeparted()) {
                    stopPollingTask()
                }
            }
        }
    }

    /**
     * Login while departed triggers a non-forced check, so an unchanged grant state shows no
     * dialog. Any other combination, including logout, cancels polling.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        val isDeparted = onlineStateManager.isDeparted()
        val loginState = if (isLogin) "已登录" else "已退登"
        val carState = if (isDeparted) "无录音缓存/已出车" else "有录音缓存/已收车"
        log("账户$loginState($carState)")
        if (isLogin && isDeparted) {
            doCheckMicPermission(
                MicPermisCheckScene.SCENE_LISTENING,
                acquireTopActivity.invoke(),
                null,
                false
            )
            startPollingTask()
        } else {
            stopPollingTask()
        }
    }

    /**
     * The gate for each poll: the user must be logged in and isDeparted() must be true. When
     * false, runPollingTask returns without reposting, which ends the loop.
     */
    private fun canCheckMicPermission(): Boolean {
        if (!passportManager.isLogin()) {
            log("不能check麦克风授权状态（未登录）")
            return false
        }
        if (!onlineStateManager.isDeparted()) {
            log("不能check麦克风授权状态（没有缓存）/没出车")
            return false
        }
        return true
    }

    /**
     * Only the start-failure codes in ERROR_CODE_OF_START_RECORD count, and only when
     * CallStateReceiver reports no active call. Such a failure is treated as a denied permission
     * with a forced notify in the order-serving scene.
     */
    override fun onAudioRecordError(errNo: Int) {
        /*! 录音启动失败的错误码（且当前不在通话中），按无麦克风权限处理 !*/
        if (ERROR_CODE_OF_START_RECORD.contains(errNo) &&
            !CallStateReceiver.isInCall(AudioRecordBizHolder.appContext())
        ) {
            // Here a missing page cancels handling silently, unlike doCheckMicPermission, which
            // would call back onDenied.
            val finalActivity = acquireTopActivity.invoke()
            if (finalActivity == null) {
                log("录音启动失败(errCode=${errNo})，当做无麦克风权限处理 -> 当前页面为空，取消处理")
                return
            }
            log("录音启动失败(errCode=${errNo})，当做无麦克风权限处理")
            doCheckMicPermission(
                MicPermisCheckScene.SCENE_ORDER_SERVING,
                finalActivity,
                null,
                true
            )
        }
    }

    /**
     * A public check is never forced. If the grant state matches the last recorded one, the
     * caller's callback still fires but no dialog or listener notify follows.
     */
    fun checkMicPermission(
        @MicPermissionCheckScene scene: Int,
        activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        /*! 将对外提供的麦克风权限检查场景映射到实现类提供的具体麦克风权限检查场景！*/
        val mappedScene = mapToInternalScene(scene)
        log("触发检查麦克风权限：scene = ${getSceneName(scene)}, mappedScene = ${getMappedSceneName(mappedScene)}, callback = $callback")
        doCheckMicPermission(mappedScene, activity, callback, false)
    }

    /**
     * @功能描述：主动请求麦克风权限
     */
    fun requestMicPermission(
        @MicPermissionCheckScene scene: Int,
        activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        /*! 将对外提供的麦克风权限检查场景映射到实现类提供的具体麦克风权限检查场景！*/
        val mappedScene = mapToInternalScene(scene)
        AudioRecordBizHolder.logger().info("触发请求麦克风权限：scene = ${getSceneName(scene)}, mappedScene = ${getMappedSceneName(mappedScene)}, callback = $callback, curPage = ${activity?.javaClass?.name}")
        // A request always forces notify, so the dialog and listener broadcast follow whatever
        // result the user gives, even when it is unchanged.
        doRequestMicPermission(mappedScene, activity, callback, true)
    }

    /**
     * Forwards a result first to the caller's optional callback, then applies the dedup rule, the
     * scene dialog and the listener broadcast. A new delegate is made for each check, but
     * curGrantState and latestTipsDialog live in the companion and are shared by all of them.
     */
    private class CheckCallbackDelegate(
        @InternalMicPermisCheckScene private val scene: Int,
        private val isForceNotify: Boolean,
        private val callback: MicPermissionCheckCallback?,
        private val activity: FragmentActivity,
        private val bizViewService: BizViewServiceDelegate,
        private val onlineStateManager: BizOnlineStateManagerDelegate
    ) : MicPermissionCheckCallback {

        companion object {
            /**
             * Starts as UNKNOWN (0), so the first result is always treated as a change: GRANTED
             * (1) or DENIED (2) differs from 0.
             */
            var curGrantState: Int = PERMISSION_STATE_UNKNOWN
            /**
             * Holds only the most recent dialog, softly referenced, so it can be dismissed later.
             * If the reference has been cleared, dismiss does nothing.
             */
            private var latestTipsDialog: SoftReference<BizDialog?>? = null

            /**
             * Also called from the outer dismissTipsDialog; clearing the field after dismiss keeps
             * a second call from dismissing the same dialog again.
             */
            fun dismissTipsDialog() {
                latestTipsDialog?.get()?.dismiss()
                latestTipsDialog = null
            }
        }

        /**
         * The caller's callback runs before any dedup, so it hears every result even when
         * listeners are not told.
         */
        override fun onGranted() {
            log("${getMappedSceneName(scene)}麦克风权限状态：已授权")
            callback?.onGranted()
            updateGrantState(true)
        }

        override fun onDenied() {
            log("${getMappedSceneName(scene)}麦克风权限状态：已禁止")
            callback?.onDenied()
            updateGrantState(false)
        }

        /**
         * Example: curGrantState=DENIED and a poll finds denied again with isForceNotify=false, so
         * nothing happens. If it finds granted, the state becomes GRANTED, any open dialog is
         * closed and listeners are told it was granted.
         */
        private fun updateGrantState(isGranted: Boolean) {
            val newState = if (isGranted) PERMISSION_STATE_GRANTED else PERMISSION_STATE_DENIED
            /*只有在非强制回调情况下，才检查授权状态是否改变*/
            val finalShouldGrant = isForceNotify || curGrantState != newState
            if (!finalShouldGrant) {
                log("取消批量回调麦克风权限状态（未变化：${isGranted}，且非强制回调）:${getMappedSceneName(scene)}")
            } else {
                curGrantState = newState
                showTipsDialogIfNeed(isGranted)
                notifyListeners(isGranted)
            }
        }

        private fun showTipsDialogIfNeed(isGranted: Boolean) {
            // The previous dialog is always closed first, so at most one tips dialog tracked here
            // is open. On a grant the method returns with none showing.
            dismissTipsDialog()
            if (isGranted) {
                return
            }
            // The scene picks which biz dialog to show. Each dialog's Runnable shows the
            // go-settings toast. Scenes with no branch store SoftReference(null), so no dialog is
            // tracked.
            latestTipsDialog = SoftReference(
                when (scene) {
                    MicPermisCheckScene.SCENE_LISTENING -> {
                        // Only the listening scene also tells the online-state manager that
                        // permission was denied.
                        onlineStateManager.onMicPermissionDenied()
                        bizViewService.showListeningTipsDialog(
                            activity,
                            scene,
                            Runnable {
                                showGoSettingsTips(activity) { msg -> bizViewService.showToast(msg) }
                            }
                        )
                    }
                    MicPermisCheckScene.SCENE_PRE_DEPART -> {
                        bizViewService.showPreDepartTipsDialog(
                            activity,
                            scene,
                            Runnable {
                                showGoSettingsTips(activity) { msg -> bizViewService.showToast(msg) }
                            }
                        )
                    }
                    MicPermisCheckScene.SCENE_ORDER_SERVING -> {
                        bizViewService.showOrderServingTipsDialog(
                            activity,
                            scene,
                            Runnable {
                                // Only the order-serving dialog also opens the permission
                                // settings, passing this delegate as the callback, before the
                                // toast.
                                MicPermissionCheckFragment.openPermissionSettings(
                                    scene,
                                    activity,
                                    this,
                                    AudioRecordBizHolder.logger()
                                )
                                showGoSettingsTips(activity) { msg -> bizViewService.showToast(msg) }
                            }
                        )
                    }
                    MicPermisCheckScene.SCENE_AI_VOICE -> {
                        bizViewService.showAiVoiceTipsDialog(
                            activity,
                            scene,
                            Runnable {
                                showGoSettingsTips(activity) { msg -> bizViewService.showToast(msg) }
                            }
                        )
                    }
                    MicPermisCheckScene.DEFAULT_SCENE -> {
                        bizViewService.showDefaultTipsDialog(
                            activity,
                            scene,
                            Runnable {
                                showGoSettingsTips(activity) { msg -> bizViewService.showToast(msg) }
                            }
                        )
                    }
                    else -> null
                }
            )
        }

        /**
         * @功能描述：统一处理状态改变的通知;
         */
        private fun notifyListeners(isGranted: Boolean) {
            // Broadcasts through Schedulers.execute rather than inline, so listeners may run after
            // this callback has returned.
            Schedulers.execute {
                if (isGranted) {
                    AudioRecordBizHolder.listenerManager().notifyMicPermissionGranted()
                } else {
                    AudioRecordBizHolder.listenerManager().notifyMicPermissionDenied()
                }
            }
        }
    }

    /**
     * Shared by events, polls and public checks. The permission is read synchronously and the
     * result goes straight to a new delegate, so dialogs and notifies happen within this call.
     */
    private fun doCheckMicPermission(
        @InternalMicPermisCheckScene scene: Int,
        activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?,
        isForceNotify: Boolean
    ) {
        // An explicit activity wins; otherwise the current top activity is used.
        val finalPage = activity ?: acquireTopActivity.invoke()
        // With no page, the caller's callback gets onDenied directly and curGrantState, dialogs
        // and listeners are left untouched.
        if (finalPage == null) {
            log("取消触发检查麦克风权限（当前FragmentActivity页面为空）：scene = ${getMappedSceneName(scene)}, callback = $callback")
            callback?.onDenied()
            return
        }
        log("检查麦克风权限：scene = ${getMappedSceneName(scene)}, callback = $callback, isForceNotify = $isForceNotify, finalPage = ${finalPage.javaClass.name}")
        // Reads the current grant state through the app context; nothing here asks the user.
        val isGranted = queryMicPermission()
        val checkCallback = createCheckCallback(scene, isForceNotify, callback, finalPage)
        if (isGranted) {
            checkCallback.onGranted()
        } else {
            checkCallback.onDenied()
        }
    }

    /**
     * Unlike doCheckMicPermission, the result comes back asynchronously:
     * MicPermissionCheckFragment later calls onGranted or onDenied on the delegate.
     */
    private fun doRequestMicPermission(
        @InternalMicPermisCheckScene scene: Int, activity: FragmentActivity?,
        callback: MicPermissionCheckCallback?, isForceNotify: Boolean
    ) {
        val finalPage = activity ?: acquireTopActivity.invoke()
        if (finalPage == null) {
            log("取消触发请求麦克风权限（当前页面非FragmentActivity）：scene = ${getMappedSceneName(scene)}, callback = $callback")
            callback?.onDenied()
            return
        }
        log("请求麦克风权限：scene = ${getMappedSceneName(scene)}, callback = $callback, isForceNotify = $isForceNotify, finalPage = ${finalPage.javaClass.name}")
        val checkCallback =
            createCheckCallback(scene, isForceNotify, callback, finalPage)
        // The trailing lambda lets the fragment obtain the biz float card view for finalPage when
        // it needs one.
        MicPermissionCheckFragment.requestMicPermission(
            scene,
            finalPage,
            checkCallback
        ) {
            bizViewService.createPermissionFloatCardView(finalPage)
        }
    }

    /**
     * Binds the checker's view service and online-state manager into the delegate, because the
     * nested class cannot reach the outer instance.
     */
    private fun createCheckCallback(
        @InternalMicPermisCheckScene scene: Int,
        isForceNotify: Boolean,
        callback: MicPermissionCheckCallback?,
        activity: FragmentActivity
    ): MicPermissionCheckCallback {
        return CheckCallbackDelegate(
            scene, isForceNotify, callback, activity,
            bizViewService, onlineStateManager
        )
    }

    /**
     * @功能描述：关闭最近一次展示的提示弹窗；
     */
    internal fun dismissTipsDialog() {
        // Closes the dialog recorded by any delegate, since the reference is held in the shared
        // companion.
        CheckCallbackDelegate.dismissTipsDialog()
    }

    /**
     * @功能描述：查询麦克风权限状态；
     */
    fun queryMicPermission(): Boolean {
        // Used by doCheckMicPermission and callable from outside; it only reads the permission and
        // never prompts.
        val hasPermission =
            MicPermissionCheckFragment.hasMicPermission(AudioRecordBizHolder.appContext())
        log("查询麦克风权限：$hasPermission")
        return hasPermission
    }

    /**
     * After each check the task reposts itself, so the loop runs every 10 seconds until
     * stopPollingTask cancels it or the login/departed gate fails.
     */
    private fun runPollingTask() {
        log("麦克风授权状态轮训任务触发")
        if (!canCheckMicPermission()) {
            log("麦克风授权状态轮训任务取消")
            return
        }
        // The poll decides its scene when it runs: order-serving while an order is serving,
        // otherwise listening.
        val scene =
            if (orderServingManager.isOrderServing()) {
                MicPermisCheckScene.SCENE_ORDER_SERVING
            } else {
                MicPermisCheckScene.SCENE_LISTENING
            }
        doCheckMicPermission(
            scene,
            acquireTopActivity.invoke(),
            null,
            /*非强制回调；*/
            false
        )
        log("麦克风授权状态轮训任务触发 -> 继续轮训")
        // Reposting happens even if the check found no page, so a poll with no current activity
        // keeps the loop alive.
        Schedulers.postDelayed(
            checkTask, PERMISSION_CHECK_INTERVAL
        )
    }

    /**
     * Only an order that is serving and not finished starts polling; other order changes never
     * stop it here.
     */
    override fun onOrderStateChanged(order: BizOrder) {
        if (!order.isFinished() && order.isServing()) {
            log("订单or服务状态变化（未完单） -> 触发轮训麦克风权限任务")
            startPollingTask()
        }
    }

    /**
     * Internal scene ids. Values 4 and 5 are absent because mapToInternalScene replaces those
     * public ids based on current state.
     */
    private class MicPermisCheckScene {
        companion object {
            const val DEFAULT_SCENE = 0 // 默认场景
            const val SCENE_PRE_DEPART = 1 // 出车前拦截场景
            const val SCENE_LISTENING = 2 // 听单中场景（无订单服务）
            const val SCENE_ORDER_SERVING = 3 // 订单服务中场景
            const val SCENE_AI_VOICE = 6 // AI助手语音输入场景
        }
    }

    /**
     * @功能描述：将对外提供的检查场景映射为内部检查场景；
     */
    @InternalMicPermisCheckScene
    private fun mapToInternalScene(
        @MicPermissionCheckScene scene: Int
    ): Int {
        // Public ids other than 4 and 5 pass through unchanged, relying on the same numbers for 0,
        // 1, 2, 3 and 6.
        return when (scene) {
            // Scene 4, labelled the trip-end scene in getSceneName: online gives SCENE_LISTENING
            // (2), offline gives SCENE_PRE_DEPART (1).
            4 -> {
                if (onlineStateManager.isOnline()) {
                    MicPermisCheckScene.SCENE_LISTENING
                } else {
                    MicPermisCheckScene.SCENE_PRE_DEPART
                }
            }
            // Scene 5, labelled the H5 call scene: order serving is tested first. Example: online
            // with no order serving gives SCENE_LISTENING (2).
            5 -> {
                if (orderServingManager.isOrderServing()) {
                    MicPermisCheckScene.SCENE_ORDER_SERVING
                } else if (onlineStateManager.isOnline()) {
                    MicPermisCheckScene.SCENE_LISTENING
                } else {
                    MicPermisCheckScene.SCENE_PRE_DEPART
                }
            }
            else -> {
                scene
            }
        }
    }

    companion object {
        /**
         * Poll period in milliseconds, used both for the first delay and for each repost.
         */
        private const val PERMISSION_CHECK_INTERVAL = 10000L

        private const val PERMISSION_STATE_UNKNOWN = 0 // 未知
        private const val PERMISSION_STATE_GRANTED = 1 // 已授权
        private const val PERMISSION_STATE_DENIED = 2 // 已禁止

        /**
         * recording error numbers that onAudioRecordError treats as a start failure; matched with
         * contains, so order does not matter.
         */
        private val ERROR_CODE_OF_START_RECORD: Array<Int> = arrayOf(15, 5, 6, 7, 8)

        /**
         * @功能描述：提示用户前往设置开启麦克风权限。
         */
        @JvmStatic
        fun showGoSettingsTips(context: Context, showToast: (String) -> Unit) {
            // The string is read and the toast shown on the main thread via SdkUtils, so callers
            // from background threads are supported.
            SdkUtils.runOnMainThread(context) {
                val message =
                    context.getString(R.string.hh_mic_permission_tips_go_settings)
                showToast.invoke(
                    message
                )
            }
        }

        /**
         * Prefixes every message with the class tag so the checker's lines can be found together
         * in the biz logger.
         */
        fun log(msg: String, e: Throwable? = null) {
            AudioRecordBizHolder.logger().log(
                "MicPermissionChecker -> $msg",
                e
            )
        }

        /**
         * Labels public scene ids 0 to 6 for logs; any other value is logged as unknown.
         */
        private fun getSceneName(@MicPermissionCheckScene scene: Int): String {
            return when (scene) {
                0 -> {
                    "默认场景"
                }
                1 -> {
                    "出车前拦截场景"
                }
                2 -> {
                    "听单中场景（无订单服务）"
                }
                3 -> {
                    "订单服务中场景"
                }
                4 -> {
                    "行程结束场景"
                }
                5 -> {
                    "H5调用场景"
                }
                6 -> {
                    "AI助手语音输入场景"
                }
                else -> {
                    "未知场景"
                }
            }
        }

        /**
         * Labels internal scene ids for logs. DEFAULT_SCENE (0) has no branch, so it is logged
         * under the unknown label.
         */
        internal fun getMappedSceneName(@InternalMicPermisCheckScene scene: Int): String {
            return when (scene) {
                MicPermisCheckScene.SCENE_LISTENING -> {
                    "听单中映射场景（无订单服务）"
                }
                MicPermisCheckScene.SCENE_PRE_DEPART -> {
                    "出车前拦截映射场景"
                }
                MicPermisCheckScene.SCENE_ORDER_SERVING -> {
                    "订单服务中映射场景"
                }
                MicPermisCheckScene.SCENE_AI_VOICE -> {
                    "AI助手语音输入映射场景"
                }
                else -> {
                    "未知映射场景"
                }
            }
        }
    }

    /**
     * Marks Int parameters and returns that hold internal scene ids; it is a marker only and does
     * not restrict the values passed.
     */
    @Retention(AnnotationRetention.RUNTIME)
    internal annotation class InternalMicPermisCheckScene
}
