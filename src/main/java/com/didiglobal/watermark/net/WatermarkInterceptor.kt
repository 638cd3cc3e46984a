/*
 * OkHttp interceptor that sends each request to the URL from the config when one is present,
 * otherwise forwards the original request unchanged.
 */
package com.didiglobal.watermark.net

import com.didiglobal.watermark.utils.Logger
import config.ConfigHolder
import okhttp3.Interceptor
import okhttp3.Response

class WatermarkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Config is read on every call, so a changed URL affects the next request.
        val newUrl = ConfigHolder.config()?.url()

        val request = if (newUrl != null) {
            val oldRequest = chain.request()
            // newBuilder keeps method, headers and body; only the URL changes.
            val newRequest = oldRequest.newBuilder().url(newUrl).build()
            Logger.info("WatermarkInterceptor", "intercept: newRequestUrl: $newUrl currentThread: ${Thread.currentThread()}")
            chain.proceed(newRequest)
        } else {
            chain.proceed(chain.request())
        }
        return request
    }
}
