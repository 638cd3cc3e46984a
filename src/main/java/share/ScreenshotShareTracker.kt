/*
 * Reports screenshot-share user actions to BusinessTracker, each under its own event name with one
 * "page" entry, which may be null.
 */
package share

import com.didi.sdk.business.api.BusinessTracker

class ScreenshotShareTracker {
    companion object {
        @JvmStatic
        fun trackCardSwitch(page: String?) {
            // Each call builds a fresh map, so no state is shared between events.
            val map: MutableMap<String, Any?> = HashMap()
            map["page"] = page
            BusinessTracker.getInstance().track("kf_screenshot_share_card_sw", map)
        }

        // 取消
        @JvmStatic
        fun trackCancel(page: String?) {
            val map: MutableMap<String, Any?> = HashMap()
            map["page"] = page
            BusinessTracker.getInstance().track("kf_screenshot_share_cancel_ck", map)
        }

        // 发送到朋友圈
        @JvmStatic
        fun trackMomentShare(page: String?) {
            val map: MutableMap<String, Any?> = HashMap()
            map["page"] = page
            BusinessTracker.getInstance().track("kf_screenshot_share_moment_ck", map)
        }

        // 发送给微信好友
        @JvmStatic
        fun trackWechatShare(page: String?) {
            val map: MutableMap<String, Any?> = HashMap()
            map["page"] = page
            BusinessTracker.getInstance().track("kf_screenshot_share_wechat_ck", map)
        }
    }
}
