/*
 * Checks RequestConfig's shared static setup. init with the signing flag adds src and signVersion
 * headers to any builder passed to initBuilder. resolveUrl replaces scheme and host with the
 * prefix the host provider returns for the path. DataCallback.onSuccess hands the response to
 * every listener registered with addListener.
 */
package app.upload2

import com.didi.drivingrecorder.net.http.BaseResponse
import com.didi.drivingrecorder.net.http.DataResponse
import com.didichuxing.foundation.net.rpc.http.HttpCallRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RequestConfigTest {

    @Test
    fun signedInitAddsSrcAndSignVersionToEveryBuilder() {
        RequestConfig.init(RuntimeEnvironment.getApplication(), true, false, "101")
        val builder = HttpCallRequest.Builder().url("http://h/x")
        // initBuilder changes the builder in place, so headers added here appear in the built
        // request.
        RequestConfig.initBuilder(builder)
        val headers = builder.build().headers.associate { it.name to it.value }
        assertEquals("101", headers["src"])
        assertEquals("2.0", headers["signVersion"])
    }

    @Test
    fun resolveUrlSwapsHostForPathPrefix() {
        RequestConfig.setHostConfigProvider(object : RequestConfig.HostConfig {
            override fun isHostValid(url: String) = true
            override fun getPathPrefix(path: String) = if (path.startsWith("/up")) "http://127.0.0.1:9" else null
        })
        // The path and query are kept after the new prefix, and only the scheme and host are
        // replaced. A null prefix leaves the URL as it was.
        assertEquals("http://127.0.0.1:9/up/a?x=1", RequestConfig.resolveUrl("http://h/up/a?x=1"))
        assertEquals("http://h/other", RequestConfig.resolveUrl("http://h/other"))
        // The provider is static, so it is cleared to keep other tests on the default resolution.
        RequestConfig.setHostConfigProvider(null)
    }

    @Test
    fun dataCallbackSuccessReachesListeners() {
        var seen: BaseResponse? = null
        RequestConfig.addListener { seen = it }
        val response = DataResponse()
        // Listeners receive the very response object passed in, not a copy.
        object : DataCallback<DataResponse>() {}.onSuccess(response)
        assertSame(response, seen)
    }
}
