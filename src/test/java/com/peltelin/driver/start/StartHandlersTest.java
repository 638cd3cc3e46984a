/*
 * Checks three start-time handlers by reading back what they produce. The server-config callback
 * is sent to a MockWebServer, and its form body is inspected. The permission tip getters are
 * compared with their strings. The toggle SDK's log and error reports are read back from Omega's
 * recent-event list. Each test builds its own inputs, and the event test clears recent events
 * first so that positions 0 and 1 hold its two reports.
 */
package com.peltelin.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.config.CommonApiCallbackConfig;
import com.didi.sdk.foundation.permission.HHPermissionConstants;
import com.didi.sdk.foundation.permission.KFPermissionConstants;
import com.didichuxing.apollo.sdk.log.ApolloErrorLog;
import com.didichuxing.apollo.sdk.log.ApolloLog;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import apollo.ApolloReporter;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The server-config callback and the toggle SDK's log handlers. */
@RunWith(RobolectricTestRunner.class)
public class StartHandlersTest {

    @Test
    public void callbackFillsCityAndPlaceAndSends() throws Exception {
        // The server answers one request with an empty JSON object, and the callback URL points at
        // its /cb path.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        ConfigServiceProvider.ApiCallbackInfo info = new ConfigServiceProvider.ApiCallbackInfo();
        info.callbackUrl = server.url("/cb").toString();
        Map<String, Object> params = new HashMap<>();
        // city_id and lat both start as "x". The assertions show city_id replaced with 0, while
        // lat and the extra key k pass through unchanged.
        params.put("city_id", "x");
        params.put("lat", "x");
        params.put("k", "v");
        info.callbackParam = params;

        CommonApiCallbackConfig.sendCallback(info);
        // The request is awaited on the server for up to five seconds. If nothing arrives, request
        // is null and reading its body fails. The main looper is then drained so that any posted
        // response handling finishes.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("city_id=0"));
        assertTrue(body, body.contains("lat=x"));
        assertTrue(body, body.contains("k=v"));
        server.shutdown();

        // An ApiCallbackInfo with no URL and no params yields a null net parameter map, not an
        // empty one.
        ConfigServiceProvider.ApiCallbackInfo empty = new ConfigServiceProvider.ApiCallbackInfo();
        assertEquals(null, CommonApiCallbackConfig.INSTANCE.buildNetParam(empty));
    }

    @Test
    public void permissionTipsReadTheirStrings() {
        assertEquals("Please allow Sdcard access for Driver.",
                HHPermissionConstants.getSdcardPermissionTipsWindowContent());
        assertEquals("Location permission", KFPermissionConstants.locWindowTitle());
    }

    @Test
    public void toggleLogsBecomeEvents() {
        // Clearing first makes the two reports below the only events, at positions 0 and 1.
        Omega.clearRecentEvents();

        ApolloReporter.reportLog(new ApolloLog(Collections.singletonMap("k", "v")));
        ApolloReporter.reportError(new ApolloErrorLog("e", Collections.singletonMap("p", "q")));

        Omega.Event log = Omega.recentEvents().get(0);
        assertEquals("apollo_log", log.getEventId());
        assertEquals("v", log.getAllAttrs().get("k"));
        // An error report's parameters land nested: the whole map sits under the error name "e"
        // rather than being spread into separate attributes.
        Omega.Event error = Omega.recentEvents().get(1);
        assertEquals("apollo_error", error.getEventId());
        assertEquals(Collections.singletonMap("p", "q"), error.getAllAttrs().get("e"));
    }
}
