/*
 * Carries the request URL, which may be null, and a new RequestBody2 created with each request.
 */
package kb

import android.net.Uri
import stats.RequestBody2

/** A request passed down a ResourceInterceptor chain, with the statistics it collects. */
class InterceptedRequest(private val url: Uri?) {
    val requestBody: RequestBody2? = RequestBody2()

    fun getUrl(): Uri? = url
}
