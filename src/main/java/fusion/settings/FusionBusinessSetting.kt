/*
 * These are the hooks through which a page adds headers, decides interception, rewrites URLs, sets
 * its user agent and receives performance JSON per URL.
 */
package fusion.settings

import android.content.Context
import org.json.JSONObject

/** A page's business rules; added to the engine's. */
interface FusionBusinessSetting {
    fun getExtraHeaders(): Map<String, String>?

    fun shouldIntercept(context: Context, url: String): Boolean

    fun rewriteUrl(url: String): String?

    fun getUserAgent(): String?

    fun reportPerformance(url: String, performance: JSONObject)
}
