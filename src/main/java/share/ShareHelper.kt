/*
 * Wraps the one-key share SDK for three cases: launching a prepared share with a callback,
 * building a one-platform share from plain fields, and sharing tagged with the current page.
 * ShareConfig's share view is global state; the page share swaps it to a no-op view and then back
 * to the default.
 */
package share

import androidx.fragment.app.FragmentActivity
import com.didi.onekeyshare.OneKeyShareSdk
import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.business.api.BusinessTracker
import com.didi.sdk.foundation.share.view.DefaultShareView
import com.didi.sdk.foundation.share.view.NoopShareView
import org.json.JSONObject
import sharecallback.ShareCallbacks
import sharelaunch.ShareLauncher

object ShareHelper {

    init {
        ShareConfig.getInstance().setShareView(DefaultShareView())
    }

    @JvmStatic
    @JvmOverloads
    fun shareWithCallback(
        activity: FragmentActivity,
        oneKeyShareInfo: OneKeyShareInfo,
        callback: ShareCallbacks.ShareCallback? = null
    ) {
        ShareLauncher.launch(activity, oneKeyShareInfo, callback)
    }

    @JvmStatic
    fun shareMiniProgram(
        activity: FragmentActivity?,
        title: String?,
        content: String?,
        url: String?,
        imageUrl: String?,
        extra: JSONObject?,
        platform: SharePlatform,
        callback: ShareCallbacks.ShareCallback?
    ) {
        val platforms: MutableList<SharePlatform> = ArrayList<SharePlatform>()
        platforms.add(platform)
        val info = ShareInfo()
        info.title = title
        info.content = content
        info.url = url
        info.imageUrl = imageUrl
        info.platforms = platforms
        // When extra is present the share becomes a mini-program; optString gives an empty string
        // for any absent key.
        if (extra != null) {
            val extraMap = HashMap<String, String>()
            extraMap.put("appId", extra.optString("appId"))
            extraMap.put("path", extra.optString("path"))
            extraMap.put("miniprogramType", extra.optString("miniprogramType"))
            info.type = "miniApp"
            info.extra = extraMap
        }
        // Only the info and callback are passed through; the other SDK arguments are null.
        OneKeyShareSdk.share(activity, info, null, callback, null)
    }

    @JvmStatic
    fun shareWithPage(activity: FragmentActivity?, shareInfo: ShareInfo) {
        val pageName = BusinessTracker.getInstance().getCurrentPage(activity)
        val ext = HashMap<String, String>()
        // Throws NullPointerException if the tracker has no current page for this activity.
        ext["page"] = pageName!!
        shareInfo.extra = ext
        ShareConfig.getInstance().setShareView(NoopShareView())
        OneKeyShareSdk.share(activity, shareInfo, null, null, null)
        // Restores the default view set in init, so later shares keep the usual view.
        ShareConfig.getInstance().setShareView(DefaultShareView())
    }
}
