/*
 * Sends a real request through NetRequestManager to a mock server under a privacy strategy. That
 * strategy treats every URL as param-filtered and removes only the parameter named imei. It then
 * checks what the server actually received. For a driver in the ACCESSED state, imei is stripped
 * from both the query string and the JSON inside a form field; otherwise the request is untouched.
 * The manager's config and the driver's access state are process-wide, so tearDown resets both.
 */
package com.didi.sdk.foundation.net.biz;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy;
import com.didi.sdk.foundation.net.core.initconfig.NetInitConfig;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The privacy interceptor, loaded from META-INF/services, strips imei from requests of NetRequestManager. */
@RunWith(RobolectricTestRunner.class)
public class RequestParamsResolveInterceptorTest {

    private final MockWebServer server = new MockWebServer();

    /**
     * Leaves headers alone; isParamUrl is true for any URL, so only the imei removal rule takes
     * effect.
     */
    private static final INetPrivacyParamStrategy DROP_IMEI = new INetPrivacyParamStrategy() {
        public boolean isHeaderUrl(String url) { return false; }
        public boolean shouldRemoveHeader(String name, String url) { return false; }
        public Map<String, Object> getAddHeaders(String url) { return Collections.emptyMap(); }
        public boolean isParamUrl(String url) { return true; }
        public boolean shouldRemoveParam(String name, String url) { return "imei".equals(name); }
        public Map<String, Object> getAddParams(String url) { return Collections.emptyMap(); }
    };

    @After
    public void tearDown() throws Exception {
        NetRequestManager.getInstance().init(null);
        DriverInfoService.getInstance().setAccessState(DriverInfoService.AccessState.NOT_ACCESSED);
        server.shutdown();
    }

    /**
     * Puts imei in two places, the query (imei=2) and nested in the JSON of form field b, so both
     * removal paths are checked. It sends on a worker thread and waits up to 5 seconds for the
     * server to record the request.
     */
    private RecordedRequest post() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        NetParam param = new NetParam.Builder().url(server.url("/p?imei=2").toString())
                .setThreadType(ThreadType.WORKER).addParam("b", "{\"imei\":1}").build();
        NetRequestManager.getInstance().sendRequest(param, new NetRequestCallback<BaseNetResponse>() {
            public void onReceiveResponse(String url, BaseNetResponse response) { }
            public void onReceiveError(String url, BaseNetResponse response) { }
        });
        // takeRequest returns null if nothing arrives in 5 seconds, so the caller's assertions
        // then fail.
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    @Test
    public void accessedDriverRequestLosesImei() throws Exception {
        NetRequestManager.getInstance().init(new NetInitConfig(null, DROP_IMEI));
        DriverInfoService.getInstance().setAccessState(DriverInfoService.AccessState.ACCESSED);

        RecordedRequest request = post();

        // imei was the only query parameter, so "/p?imei=2" becomes just "/p".
        assertEquals("/p", request.getPath());
        // The body is form-encoded and must be decoded first; the nested key goes too, so
        // {"imei":1} becomes {}.
        assertEquals("b={}", URLDecoder.decode(request.getBody().readUtf8(), "UTF-8"));
    }

    @Test
    public void notAccessedDriverRequestIsUnchanged() throws Exception {
        // The access state is not set to ACCESSED here, so the strategy must not change the
        // request.
        NetRequestManager.getInstance().init(new NetInitConfig(null, DROP_IMEI));

        RecordedRequest request = post();

        assertEquals("/p?imei=2", request.getPath());
        assertEquals("b={\"imei\":1}", URLDecoder.decode(request.getBody().readUtf8(), "UTF-8"));
    }
}
