/*
 * Tests the broad-order timeout monitors. Their delays come from the toggle's parameters in
 * seconds, and they run on the main looper, so idling it for a duration stands in for waiting. An
 * expired monitor records two Omega events, tech_broadorder_err then hh_broadorder_err_bt, each
 * with the order id and a type of 1 for the cache monitor or 3 for the serving-page monitor.
 * Starting again replaces a pending monitor, stopping cancels it, and an off toggle starts none.
 */
package com.didi.sdk.business.core.broadorder.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BroadOrderTechOmegaUtilTest {

    private static final String TOGGLE = "kfdriver_mixing_err_report";

    @Before
    public void setUp() {
        // With a cache timeout of 5 and a serving timeout of 3, the bo_cache_timeout reported
        // later is 5000, the same value in milliseconds.
        Apollo.setToggle(TOGGLE, true, Map.of("broadorder_cache_timeout", 5, "orderserving_show_timeout", 3));
        Omega.clearRecentEvents();
    }

    /**
     * Advances the main looper's clock and runs whatever falls due. It returns all events since
     * setUp, not only the new ones.
     */
    private List<Omega.Event> afterSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return Omega.recentEvents();
    }

    @Test
    public void cacheNotClearedInTimeIsReportedToBothEvents() {
        BroadOrderTechOmegaUtil.startOrderCacheTimeoutMonitor("o1");
        List<Omega.Event> events = afterSeconds(5);

        assertEquals(2, events.size());
        assertEquals("tech_broadorder_err", events.get(0).getEventId());
        assertEquals("hh_broadorder_err_bt", events.get(1).getEventId());
        Map<String, Object> attrs = events.get(1).getAllAttrs();
        assertEquals("o1", attrs.get("oid"));
        assertEquals(1, attrs.get("type"));
        assertEquals(5000L, attrs.get("bo_cache_timeout"));
    }

    @Test
    public void restartForNewOrderReportsOnlyNewOrderAtItsOwnTime() {
        BroadOrderTechOmegaUtil.startOrderCacheTimeoutMonitor("o1");
        afterSeconds(3);
        // o1 starts at 0 and o2 at 3. By 7, o1's 5-second deadline has passed without a report,
        // and o2's fires at 8.
        BroadOrderTechOmegaUtil.startOrderCacheTimeoutMonitor("o2");
        assertTrue(afterSeconds(4).isEmpty());

        List<Omega.Event> events = afterSeconds(1);
        assertEquals(2, events.size());
        assertEquals("o2", events.get(1).getAllAttrs().get("oid"));
    }

    @Test
    public void stopBeforeTimeoutReportsNothing() {
        BroadOrderTechOmegaUtil.startOrderCacheTimeoutMonitor("o1");
        BroadOrderTechOmegaUtil.stopOrderCacheTimeoutMonitor("o1");
        assertTrue(afterSeconds(6).isEmpty());
    }

    @Test
    public void servingPageNotCreatedIsReportedAsType3() {
        BroadOrderTechOmegaUtil.startOrderServingPageMonitor("o2");
        List<Omega.Event> events = afterSeconds(3);

        assertEquals(2, events.size());
        assertEquals(3, events.get(0).getAllAttrs().get("type"));
        assertEquals("o2", events.get(0).getAllAttrs().get("oid"));
    }

    @Test
    public void toggleOffStartsNoMonitor() {
        Apollo.setToggle(TOGGLE, false, Map.of("broadorder_cache_timeout", 5));
        BroadOrderTechOmegaUtil.startOrderCacheTimeoutMonitor("o1");
        assertTrue(afterSeconds(6).isEmpty());
    }
}
