/*
 * Runs one permission check per fragment instance. The companion's entry points attach a new
 * fragment with the caller's callback and set a flag. The fragment's lifecycle then acts on that
 * flag: onStart fires the system request, and a pause followed by a resume means the driver came
 * back from settings. Either path ends in report, which removes the card and the fragment and
 * calls the callback once.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback

/**
 * A headless page part that asks for the microphone permission (with a float card over the page
 * while the system asks), or sends the driver to the app's settings and checks again on return.
 */
internal class MicPermissionCheckFragment : Fragment() {

    private var callback: MicPermissionCheckCallback? = null
    private var floatCard: View? = null
    /**
     * Set before the fragment is attached and acted on in onStart, once an activity hosts it.
     */
    private var requestPending = false
    /**
     * Only a pause turns this into leftForSettings, so the resume that follows attaching does not
     * count as a return from settings.
     */
    private var waitingForSettings = false
    private var leftForSettings = false

    override fun onStart() {
        super.onStart()
        if (requestPending) {
            requestPending = false
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE)
        }
    }

    override fun onPause() {
        super.onPause()
        if (waitingForSettings) {
            leftForSettings = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (leftForSettings) {
            waitingForSettings = false
            leftForSettings = false
            report(hasMicPermission(requireContext()))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) {
            return
        }
        // An empty result array, which the system gives when a request is cancelled, counts as
        // denied.
        report(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
    }

    private fun report(granted: Boolean) {
        // The card sits on the decor view, so it is removed through its current parent; a card
        // that is already detached is ignored.
        floatCard?.let { (it.parent as? ViewGroup)?.removeView(it) }
        floatCard = null
        // The callback is cleared before it is called, so a second report from this instance calls
        // nothing.
        val cb = callback
        callback = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        if (granted) cb?.onGranted() else cb?.onDenied()
    }

    companion object {
        private const val TAG = "MicPermissionCheckFragment"
        private const val REQUEST_CODE = 0x6d69

        fun hasMicPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

        fun requestMicPermission(
            scene: Int,
            activity: FragmentActivity,
            callback: MicPermissionCheckCallback,
            createFloatCard: () -> View?
        ) {
            // When the permission is already granted, it answers at once and adds no fragment or
            // card.
            if (hasMicPermission(activity)) {
                callback.onGranted()
                return
            }
            val fragment = attach(activity, callback)
            fragment.requestPending = true
            fragment.floatCard = createFloatCard()?.also { (activity.window.decorView as ViewGroup).addView(it) }
        }

        fun openPermissionSettings(
            scene: Int,
            activity: FragmentActivity,
            callback: MicPermissionCheckCallback,
            logger: AudioRecordBizHolder.RecordLogger
        ) {
            val fragment = attach(activity, callback)
            fragment.waitingForSettings = true
            try {
                // If settings cannot be opened, the error is only logged and the fragment stays
                // attached with waitingForSettings set.
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            } catch (e: Exception) {
                logger.log("MicPermissionCheckFragment -> cannot open settings", e)
            }
        }

        private fun attach(activity: FragmentActivity, callback: MicPermissionCheckCallback): MicPermissionCheckFragment {
            val fragment = MicPermissionCheckFragment()
            fragment.callback = callback
            // The commit is asynchronous, so the caller sets its flags before the fragment
            // attaches, and onStart sees them later.
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
            return fragment
        }
    }
}
