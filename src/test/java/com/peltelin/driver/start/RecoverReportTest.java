/*
 * Order ids in service are stored in RecoverReportStorage each time charging starts. At the next
 * start they are reported as a terminate event, but only while online. Online state, serving
 * orders and toggles are shared singletons, so tearDown resets all three to keep the tests
 * independent.
 */
package com.peltelin.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.other.recoverreport.RecoverReportStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Orders in service are kept across a kill and reported at the next start. */
@RunWith(RobolectricTestRunner.class)
public class RecoverReportTest {

    @After
    public void tearDown() {
        OnlineStateBusinessService.getInstance().startOff(false, null);
        OrderCache.getInstance().setServingOrders(null);
        Apollo.clear();
    }

    /**
     * Builds orders that all share one travel id, each with one of the given ids.
     */
    private static List<NOrderInfo> orders(String travelId, String... ids) {
        List<NOrderInfo> list = new ArrayList<>();
        for (String id : ids) {
            NOrderInfo order = new NOrderInfo();
            order.mOrderId = id;
            order.mTravelId = travelId;
            list.add(order);
        }
        return list;
    }

    @Test
    public void servingOrdersAreCachedThenReportedAtStart() throws Exception {
        Apollo.setToggle("hhdriver_serving_recover_report", true, Collections.singletonMap("interval", 15));
        RecoverReportStorage storage = RecoverReportStorage.INSTANCE;

        OrderCache.getInstance().setServingOrders(orders("t1", "21", "22"));
        RecoverReportManager.updateCacheByIntoCharge();
        // The stored value joins the ids with commas in cache order, and grows to 21,22,23 once
        // the third order is served.
        assertEquals("21,22", storage.getOids());

        OrderCache.getInstance().setServingOrders(orders("t1", "21", "22", "23"));
        RecoverReportManager.updateCacheByIntoCharge();
        assertEquals("21,22,23", storage.getOids());

        // The test sets a last-kill time of 5 and goes online before reporting. The event must
        // carry both the stored ids and that timestamp.
        storage.setLastKillTimestamp(5L);
        OnlineStateBusinessService.getInstance().startOff(true, null);
        Omega.clearRecentEvents();
        RecoverReportManager.reportAppTerminate();

        Omega.Event event = Omega.recentEvents().stream()
                .filter(e -> e.getEventId().equals("hh_driver_terminate_app_bt")).findFirst().get();
        assertEquals("21,22,23", event.getAllAttrs().get("oid"));
        assertEquals(5L, event.getAllAttrs().get("lastkill_timestamp"));
        // The timestamp is expected to change after the report, possibly on another thread, so
        // this polls up to 50 × 20 ms, about one second.
        for (int i = 0; i < 50 && storage.getLastKillTimestamp() == 5L; i++) {
            Thread.sleep(20);
        }
        assertNotEquals(5L, storage.getLastKillTimestamp());
    }

    @Test
    public void offlineStartReportsNothing() {
        // The toggle is on and ids are stored, yet offline start sends no terminate event.
        Apollo.setToggle("hhdriver_serving_recover_report", true, null);
        OnlineStateBusinessService.getInstance().startOff(false, null);
        RecoverReportStorage.INSTANCE.setOids("31");
        Omega.clearRecentEvents();

        RecoverReportManager.reportAppTerminate();

        assertEquals(0, Omega.recentEvents().stream()
                .filter(e -> e.getEventId().equals("hh_driver_terminate_app_bt")).count());
    }
}
