/*
 * Defines a chain-style interceptor for hybrid resource requests. intercept reads the request from
 * the Chain and either answers it itself or calls proceed to hand it to the rest of the chain. An
 * older deprecated form that takes a view and a request remains, with a default body.
 */
package app.hybrid.cache

import hybrid.common.WebResourceRequest
import hybrid.common.WebResourceResponse2
import kb.InterceptedRequest
import hybrid.intercept.InterceptedResponse
import java.io.IOException
import webview.FusionWebView2

interface ResourceInterceptor {

    @Throws(IOException::class)
    fun intercept(chain: Chain): InterceptedResponse?

    interface Chain {
        fun request(): InterceptedRequest
        // proceed may throw any Exception, which is wider than intercept's IOException, so a
        // caller of proceed must catch or wrap it.
        @Throws(Exception::class)
        fun proceed(request: InterceptedRequest): InterceptedResponse?
    }


    @Deprecated(
        message = "replace with intercept(chain: Chain): IWebResourceResponse",
        level = DeprecationLevel.WARNING,
        replaceWith = ReplaceWith("intercept(chain: Chain)")
    )
    /**
     * Defaults to null, so implementers that override only intercept(chain) still compile.
     */
    fun intercept(
        view: FusionWebView2?,
        request: WebResourceRequest?
    ): WebResourceResponse2? {
        return null
    }
}
