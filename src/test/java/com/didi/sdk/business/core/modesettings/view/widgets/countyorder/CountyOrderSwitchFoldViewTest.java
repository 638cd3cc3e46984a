/*
 * Drives the county order fold view through repeated bind calls. A shown region with a title fills
 * the title, and a tap then opens the region's jump URL. A hidden region or a null title hides the
 * whole view. The region helper builds that input with a fixed jump URL.
 */
package com.didi.sdk.business.core.modesettings.view.widgets.countyorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.didi.sdk.business.core.modesettings.model.CountyOrder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class CountyOrderSwitchFoldViewTest {

    /** FastClickGuard keeps its last click in a static field across tests; forget it. */
    @After
    public void forgetLastClick() throws Exception {
        java.lang.reflect.Field f = com.didi.sdk.tools.utils.FastClickGuard.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, -500L);
    }

    private static CountyOrder.CountyRegion region(boolean shown, String title) {
        CountyOrder.CountyInfo info = new CountyOrder.CountyInfo();
        info.setTitle(title);
        info.setJumpUrl("https://localhost/county");
        CountyOrder.CountyRegion region = new CountyOrder.CountyRegion();
        region.setShow(shown);
        region.setCountyInfo(info);
        return region;
    }

    @Test
    public void shownRegionShowsTitleAndTapOpensItsUrl() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountyOrderSwitchFoldView view = new CountyOrderSwitchFoldView(activity);

        view.bind(region(true, "T"));
        assertEquals("T", view.getTitleTv().getText().toString());
        // Resetting the guard here, and not only after the test, keeps an earlier click from
        // making this performClick be dropped.
        forgetLastClick();
        view.performClick();
        assertEquals("https://localhost/county", shadowOf(activity).getNextStartedActivity().getDataString());

        // Rebinding the same view shows that visibility is decided on every bind. Show false hides
        // it, and so does show true with a null title.
        view.bind(region(false, "T"));
        assertEquals(View.GONE, view.getVisibility());
        view.bind(region(true, null));
        assertEquals(View.GONE, view.getVisibility());
    }
}
