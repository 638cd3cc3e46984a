/*
 * Provides a base for permission checkers and requesters that leaves the reactions to subclasses
 * through onPermissionGranted, onPermissionDenied and showRationaleDialog. checkPermission and
 * checkPermissionAsync only read the current grant state and, when asked, pass it to those hooks.
 * requestPermissionIfNeeded walks a fixed order: already granted, permanently denied, rationale
 * skipped, and only then shows the rationale and launches the request. A tips card attached to the
 * window's decor view is hidden again when the request answers or throws, and showDialog builds
 * dialogs through DialogManager for subclasses to use.
 */
package com.didi.sdk.foundation.permission.model

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityProvider
import com.didi.sdk.business.api.ConfigManager
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.PermissionContract
import com.didi.sdk.foundation.permission.PermissionTracker
import com.didi.sdk.foundation.permission.PermissionUtils
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.tools.widgets.KfTextView

abstract class AbsPermission : PermissionContract.PermissionChecker,
    PermissionContract.PermissionRequester {
    override fun checkPermission(
        activity: FragmentActivity?,
        permission: PermissionContract.Permission,
        needPreHandle: Boolean
    ): Boolean {
        // The check covers every string in permission.string and passes null rather than the
        // activity, so the activity argument does not affect the result.
        val granted = PermissionUtils.isAllGranted(null, *permission.string)
        if (needPreHandle) {
            // Hooks run only if an activity resolves, first the given one and then the top
            // activity; if both are null the hooks are skipped but the grant state is still
            // returned. Hooks receive a null callback here.
            resolveActivity(activity)?.let {
                if (granted) {
                    onPermissionGranted(it, null, permission)
                } else {
                    onPermissionDenied(it, null, permission)
                }
            }
        }
        // The returned value is the same whether or not needPreHandle is set.
        return granted
    }

    override fun checkPermissionAsync(
        activity: FragmentActivity?,
        permission: PermissionContract.Permission,
        needPreHandle: Boolean,
        callback: PermissionContract.Listener?
    ) {
        val granted = PermissionUtils.isAllGranted(null, *permission.string)
        // When pre-handling, the hooks get a null callback; the caller's listener hears the result
        // either way.
        if (needPreHandle) {
            resolveActivity(activity)?.let {
                if (granted) {
                    onPermissionGranted(it, null, permission)
                } else {
                    onPermissionDenied(it, null, permission)
                }
            }
        }
        // The listener is notified exactly once, after any hook, with onGranted or onDenied.
        if (granted) {
            callback?.onGranted(permission)
        } else {
            callback?.onDenied(permission)
        }
    }

    // Returns 0 when already granted, -1 when denied or the request is still pending.
    override fun requestPermissionIfNeeded(
        activity: FragmentActivity,
        permission: PermissionContract.Permission,
        callback: PermissionContract.Callback?
    ): Int {
        // A granted permission returns 0 before any denial checks run, so neither
        // hasDeniedPermission nor the tracker is consulted for it.
        if (PermissionUtils.isAllGranted(null, *permission.string)) {
            onPermissionGranted(activity, callback, permission)
            return 0
        }
        // A single permanently denied string fails the whole permission here, without a rationale
        // dialog or a request, and the rejection is reported.
        if (hasDeniedPermission(activity, permission)) {
            onPermissionDenied(activity, callback, permission)
            PermissionTracker.reportRejected(permission)
            return -1
        }
        // Only non-forced permissions can be turned away by the tracker at this point; forced ones
        // always go on to the request.
        if (!permission.isForced() && PermissionTracker.shouldSkipRationale(permission)) {
            onPermissionDenied(activity, callback, permission)
            PermissionTracker.reportRejected(permission)
            return -1
        }

        try {
            // If the dialog or the request throws, the catch hides the tips card and calls the
            // denial hook, but unlike the other denial paths it does not call
            // PermissionTracker.reportRejected.
            showRationaleDialog(activity, permission)
            PermissionUtils.requestPermission(
                activity,
                permission,
                object : PermissionContract.Callback {
                    // The wrapper hides the tips card before forwarding, and the hook gets the
                    // permission passed in by this callback, which shadows the outer argument.
                    override fun onGranted(permission: PermissionContract.Permission) {
                        hidePermissionTips(activity)
                        onPermissionGranted(activity, callback, permission)
                    }

                    override fun onDenied(permission: PermissionContract.Permission) {
                        hidePermissionTips(activity)
                        PermissionTracker.reportRejected(permission)
                        onPermissionDenied(activity, callback, permission)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            hidePermissionTips(activity)
            onPermissionDenied(activity, callback, permission)
        }
        // This returns -1 even if the request later succeeds, because the result arrives later
        // through the callback; callers must rely on the callback, not this value.
        return -1
    }


    /**
     * Called on every grant path, with the caller's callback from requestPermissionIfNeeded or
     * null from the check methods, so implementations must accept a null callback.
     */
    abstract fun onPermissionGranted(
        activity: FragmentActivity,
        callback: PermissionContract.Callback?,
        permission: PermissionContract.Permission
    )

    abstract fun onPermissionDenied(
        activity: FragmentActivity,
        callback: PermissionContract.Callback?,
        permission: PermissionContract.Permission
    )

    /**
     * Runs on the request path just before PermissionUtils.requestPermission is called.
     */
    abstract fun showRationaleDialog(activity: FragmentActivity, permission: PermissionContract.Permission)

    private fun hasDeniedPermission(
        activity: FragmentActivity,
        permission: PermissionContract.Permission
    ): Boolean {
        // Stops at the first permanently denied string; an empty array yields false.
        for (p in permission.string) {
            if (PermissionUtils.isPermanentlyDenied(activity, p)) return true
        }
        return false
    }

    /**
     * Pre-handling runs first, and only if the permission needs it; the description message is
     * shown in every case.
     */
    fun reportPermissionDenied(
        activity: FragmentActivity,
        permission: PermissionContract.Permission,
        callback: PermissionContract.Callback?
    ) {
        if (permission.needsPreHandle()) {
            PermissionUtils.preHandlePermission(activity, permission, callback)
        }
        PermissionTracker.showMessage(activity, permission.getDesc())
    }

    open fun showDialog(
        activity: FragmentActivity,
        title: String? = null,
        content: String? = null,
        negativeBtn: String? = null,
        negativeClick: Runnable? = null,
        positiveBtn: String? = null,
        positiveClick: Runnable? = null,
        pageShowEvent: DialogServiceProvider.DialogInfo.TrackEvent? = null
    ): DialogFragment? {
        // A button is added only when its text is non-null, so calling with no button texts gives
        // a dialog without buttons. The negative button is added before the positive, default one.
        val dialogInfo = DialogServiceProvider.DialogInfo.Builder()
            .title(title)
            .content(content)
            .trackEvent(pageShowEvent)
        // Button type 2 is the negative button, 1 the positive one.
        if (negativeBtn != null)
            dialogInfo.addButton(
                DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                    .text(negativeBtn).type(2)
                    .build()
            )
        if (positiveBtn != null)
            dialogInfo.addButton(
                DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                    .text(positiveBtn).type(1)
                    .setDefault(true)
                    .build()
            )
        return DialogManager.instance()
            .show(
                activity, dialogInfo.build(),
                { which, _, _ ->
                    // 1 means the positive button was clicked
                    if (which == 1) {
                        // Any other value of which, such as 2, runs negativeClick; which equal to
                        // 1 runs positiveClick.
                        positiveClick?.run()
                    } else {
                        negativeClick?.run()
                    }
                })
    }

    fun showPermissionTips(activity: FragmentActivity, title: String, content: String) {
        // Nothing is shown unless the decor view is a FrameLayout.
        val rootView = activity.window.decorView
        if (rootView is FrameLayout) {
            // A config value of exactly 1 picks the kf layout; any other value, including a
            // missing config item, picks the hh layout.
            val layout = if (shouldUseDefaultTips()) {
                R.layout.hh_layout_permission_tips_card
            } else {
                R.layout.kf_layout_permission_tips_card
            }
            // A card already present under R.id.permissionTips is updated in place; otherwise the
            // layout is inflated and attached to the decor view.
            val root = rootView.findViewById<View>(R.id.permissionTips)
                ?: LayoutInflater.from(activity)
                    .inflate(layout, rootView, true)
            root.findViewById<KfTextView>(R.id.permissionTipsTitleView).text = title
            root.findViewById<KfTextView>(R.id.permissionTipsContentView).text = content
            root.visibility = View.VISIBLE
        }
    }

    fun hidePermissionTips(activity: FragmentActivity) {
        val rootView = activity.window.decorView
        if (rootView is FrameLayout) {
            // Hiding when no card exists does nothing; an existing card stays attached and is only
            // set to GONE, so a later showPermissionTips finds it and makes it visible again.
            val root = rootView.findViewById<View>(R.id.permissionTips)
            if (root != null) {
                root.visibility = View.GONE
            }
        }
    }

    private fun shouldUseDefaultTips(): Boolean {
        return ConfigManager.instance().configItem()?.value() != 1
    }

    private fun resolveActivity(activity: FragmentActivity?): FragmentActivity? {
        // Used only by the check methods, since requestPermissionIfNeeded always receives a
        // non-null activity.
        return activity ?: ActivityProvider.instance().topActivity()
    }
}
