/*
 * Tests that a message center tab click is recorded as event "hh_msgcenter_tab_ck" with the tab
 * name as its "tab" attribute.
 */
package msgcenter.tracking;

import static org.junit.Assert.assertEquals;

import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterTrackerTest {

    @Test
    public void tabClickIsTrackedWithItsTab() {
        // Clears earlier events so the tab click is the first recorded event.
        Omega.clearRecentEvents();
        MsgCenterTracker.reportTabClick("t");
        List<Omega.Event> events = Omega.recentEvents();
        assertEquals("hh_msgcenter_tab_ck", events.get(0).getEventId());
        assertEquals("t", events.get(0).getAllAttrs().get("tab"));
    }
}
