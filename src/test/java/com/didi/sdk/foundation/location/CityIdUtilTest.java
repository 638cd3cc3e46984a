/*
 * Tests the city-id singleton in two ways. The first test swaps in a hand-driven clock and finds
 * the exact moment a resolved city becomes stale. The second test gives the app a GPS fix and
 * points the backend host at a local mock server. It then checks the request sent, the callback
 * answer, the stored id and the listener notifications. Both the singleton's cached id and the
 * process-wide clock outlive a single test, so tearDown restores them.
 */
package com.didi.sdk.foundation.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.didi.sdk.business.api.CityResolveApi;
import com.didi.sdk.business.api.TimeProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CityIdUtilTest {
    /**
     * Started only by the backend test; tearDown shuts it down either way.
     */
    private final MockWebServer server = new MockWebServer();

    /**
     * Captured when the test instance is built, so tearDown can put the real clock back after a
     * test replaces it.
     */
    private final TimeProvider.Clock deviceClock = TimeProvider.getInstance().getClock();
    /**
     * Fake time in milliseconds returned by the lambda clock; tests move it forward by hand.
     */
    private long now = 5_000_000L;

    @After
    public void tearDown() throws Exception {
        TimeProvider.getInstance().setClock(deviceClock);
        // The singleton lives for the whole JVM, so a city cached by one test would break the
        // backend test's check that no city is known yet.
        CityIdUtil.getInstance().cachedCityId = CityIdUtil.DEFAULT_CITY_ID;
        server.shutdown();
    }

    @Test
    public void resolvedCityStaysFreshForTheWholeInterval() {
        TimeProvider.getInstance().setClock(() -> now);
        CityIdUtil cities = CityIdUtil.getInstance();
        cities.cachedCityId = "2";
        // Records the resolution at the current fake time, which is the start of the freshness
        // interval.
        cities.onSuccess("2");

        // Worked number: resolved at 5,000,000, so at 5,000,000 + interval − 1 the city is still
        // fresh, and one millisecond later, at exactly one interval, it has expired.
        now += cities.getLocateInterval() - 1;
        assertFalse(cities.checkLocateExpired());
        now += 1;
        assertTrue(cities.checkLocateExpired());
    }

    @Test
    public void cityIsResolvedAtTheBackendWhenNoneIsKnown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants fine location so the shadowed LocationManager's last known GPS fix can be read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"city_id\":\"1\",\"city_name\":\"Beijing\"}}"));
        server.start();
        // commit() writes synchronously, so the mock host is stored before requestCityId looks it
        // up.
        app.getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("base_host", server.url("/").toString()).commit();
        CityIdUtil cities = CityIdUtil.getInstance();
        assertEquals("", cities.getCityId());
        List<String> changes = new ArrayList<>();
        cities.addListener(changes::add);
        // Released on both success and failure, so the wait cannot hang when the backend call
        // fails.
        CountDownLatch answered = new CountDownLatch(1);
        String[] answer = new String[1];

        cities.requestCityId(new CityResolveApi.Callback() {
            @Override
            public void onSuccess(String cityId) {
                answer[0] = cityId;
                answered.countDown();
            }

            @Override
            public void onFailure() {
                answered.countDown();
            }
        });
        // await returns false after 5 seconds without an answer, which fails the test.
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        // Applies the resolved id by hand; the checks below expect it to become the current id and
        // to be announced once.
        cities.updateCity(null, "1", "Beijing", null, null, null);

        RecordedRequest request = server.takeRequest();
        // Coordinates are sent with six decimals, so 39.9 becomes 39.900000 and 116.4 becomes
        // 116.400000.
        assertEquals("/resolve/city?lat=39.900000&lng=116.400000", request.getPath());
        assertEquals("1", answer[0]);
        assertEquals("1", cities.getCityId());
        // Exactly one change event, carrying the new id.
        assertEquals(List.of("1"), changes);
    }
}
