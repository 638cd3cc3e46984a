/*
 * Forwards an activity, share info and an optional callback to the share SDK in one static call.
 */
package sharelaunch

import androidx.fragment.app.FragmentActivity
import com.didi.onekeyshare.OneKeyShareSdk
import com.didi.onekeyshare.entity.OneKeyShareInfo
import sharecallback.ShareCallbacks

/** Starts a one-key share through the share SDK, with the panel set in ShareConfig. */
object ShareLauncher {
    @JvmStatic
    fun launch(activity: FragmentActivity, info: OneKeyShareInfo, callback: ShareCallbacks.ShareCallback?) {
        // The third and fifth arguments are always null here.
        OneKeyShareSdk.share(activity, info, null, callback, null)
    }
}
