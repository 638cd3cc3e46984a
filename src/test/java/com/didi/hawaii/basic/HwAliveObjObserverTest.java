/*
 * Checks that the live-object observer records an Omega event only when the live count reaches the
 * configured maximum. With the toggle on and a maximum of 2, the first newObj records nothing. The
 * second records one tech_hawaii_alive_obj event with alive_count 2 and the is_nav_sdk flag that
 * was passed in.
 */
package com.didi.hawaii.basic;

import static org.junit.Assert.assertEquals;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** With the observer toggle on and a maximum of 2, the second live map object is reported. */
@RunWith(RobolectricTestRunner.class)
public class HwAliveObjObserverTest {

    @Test
    public void reportsAtMultipleOfMax() {
        Apollo.setToggle(ApolloHawaii.ALIVE_OBJ_OBSERVER_TOGGLE, true,
                Collections.singletonMap(ApolloHawaii.MAX_ALIVE_OBJ_KEY, 2));
        // Events left by earlier tests are cleared, so index 0 is this test's report and a size of
        // 0 after the first object means nothing was sent.
        Omega.clearRecentEvents();
        Object first = new Object();
        Object second = new Object();
        HwAliveObjObserver.newObj(first, false);
        assertEquals(0, Omega.recentEvents().size());
        HwAliveObjObserver.newObj(second, false);
        List<Omega.Event> events = Omega.recentEvents();
        assertEquals("tech_hawaii_alive_obj", events.get(0).getEventId());
        assertEquals(2, events.get(0).getAllAttrs().get("alive_count"));
        assertEquals(false, events.get(0).getAllAttrs().get("is_nav_sdk"));
        Apollo.clear();
    }
}
