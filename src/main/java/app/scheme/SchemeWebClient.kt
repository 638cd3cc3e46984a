/*
 * Intercepts WebView navigations and hands matching URLs to other apps through ACTION_VIEW
 * intents. The scheme list is read once, at construction, from a remote parameter split on commas.
 * shouldOverrideUrl only tries schemeToIntent when the URL filter accepts the page's current URL,
 * and anything not handled falls through to the parent chain handler.
 */
package app.scheme

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.didi.onehybrid.FusionEngine
import web.hybrid.util.UrlUtils
import chain.ChainWebViewHandler
import app.logging.FusionLog
import tracking.ApolloSwitch
import webview.FusionWebView2

class SchemeWebClient : ChainWebViewHandler() {

  private val schemeTag = "SchemeItem"
  /**
   * Entries are matched as plain substrings of the target URL.
   */
  private var schemes: Array<String>

  init {
    val schemeStr = ApolloSwitch.getParam("passenger_fusion_scheme_intent", "scheme", "")
    schemes = schemeStr.split(",".toRegex()).toTypedArray()
  }

  /**
   * scheme 协议跳转 Intent 方式
   */
  private fun schemeToIntent(context: Context?, url: String?): Boolean {
    if (UrlUtils.isDownloadUrl(url)) {
      url?.let {
        // Takes the text after the last dot, so ".../app.apk" gives "apk"; with no dot,
        // lastIndexOf is -1 and the whole URL is compared.
        val format = url.substring(it.lastIndexOf(".") + 1)// 截取后缀
        if (format == "apk") { // 判断后缀
          try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            context?.startActivity(intent)
          } catch (e: Exception) {
            e.printStackTrace()
          }
          return true
        }
      }

      // Other download URLs are left to the parent handler.
      return false
    }

    try {
      // forEach is inline, so the returns inside leave schemeToIntent itself, and the first
      // matching entry wins.
      schemes.forEach { item ->
        FusionLog.log(schemeTag, "scheme *********** :$item")
        if (item.isBlank()) {
          return@forEach
        }

        if (url?.contains(item) == true) {
          try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is Activity) {
              // 如果Context不是Activity，则新建的Intent必须强制加上FLAG_ACTIVITY_NEW_TASK
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            FusionLog.log(schemeTag, "scheme $item hit go to app")
            context?.startActivity(intent)
            return true
          } catch (e: Exception) {
            // The target app could not be opened
            if (context == null) {
              // A failed launch still counts as handled, so the WebView does not load the raw
              // scheme URL.
              return true
            }

            Toast.makeText(context, "应用未安装", Toast.LENGTH_LONG).show()
            return true
          }
        }
      }

      return false
    } catch (e: Throwable) {
      e.printStackTrace()
    }
    return false
  }

  override fun shouldOverrideUrl(view: FusionWebView2?, url: String?): Boolean {
    FusionLog.log(schemeTag, "shouldOverrideUrlLoading(url) enter ... , url is : $url")
    // Checks the page already shown in the view, not the URL being navigated to.
    val interceptFlag = view?.url?.let { FusionEngine.getInstance().getUrlFilter().shouldIntercept(it) } == true
    return if (interceptFlag && schemeToIntent(view?.activity, url)) {
      FusionLog.log(schemeTag, "shouldOverrideUrlLoading schemeToIntent ...")
      true
    } else {
      super.shouldOverrideUrl(view, url)
    }
  }
}
