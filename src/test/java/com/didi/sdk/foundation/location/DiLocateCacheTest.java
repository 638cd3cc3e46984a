/*
 * Saves a driver position under a fixed clock and checks when it is returned. Before the
 * fine-location grant it is withheld, then it is served until LOCATE_TTL_MS after saving. The real
 * clock is restored afterwards.
 */
package com.didi.sdk.foundation.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.didi.sdk.business.api.TimeProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiLocateCacheTest {
    private final TimeProvider.Clock deviceClock = TimeProvider.getInstance().getClock();
    private long now = 1_000_000L;

    @After
    public void tearDown() {
        TimeProvider.getInstance().setClock(deviceClock);
    }

    @Test
    public void savedPositionIsServedFor30MinutesWithTheGrant() {
        Application app = RuntimeEnvironment.getApplication();
        TimeProvider.getInstance().setClock(() -> now);
        DiLocateCache cache = DiLocateCache.getInstance();
        cache.saveDriverPosition(39.9, 116.4);

        // Saved, but without the location permission nothing is returned.
        assertNull(cache.getCachedLocation());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Worked number: saved at 1,000,000, still served at 1,000,000 + TTL − 1, and null at
        // exactly 1,000,000 + TTL.
        now += DiLocateCache.LOCATE_TTL_MS - 1;
        assertEquals(116.4, cache.getCachedLocation().lng, 1e-9);
        now += 1;
        assertNull(cache.getCachedLocation());
    }
}
