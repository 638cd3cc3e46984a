/*
 * Tests VerticalCarouselView inside a set-up activity, with the main looper's clock advanced by
 * hand. With two items, it shows the first, then the second once the interval and the turn have
 * passed. A click on its first child then hands the shown item to the listener. With one item, it
 * never turns.
 */
package com.didi.sdk.business.core.home.component.widgets.horse_race_lamp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.model.HomeRewardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerticalCarouselViewTest {

    /**
     * The view is placed as the activity's content so it is attached to a window, as it would be
     * on screen.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final VerticalCarouselView view = new VerticalCarouselView(activity);

    {
        activity.setContentView(view);
    }

    private static HomeRewardInfo.Display.Item item(String title) {
        HomeRewardInfo.Display.Item item = new HomeRewardInfo.Display.Item();
        item.setTitle(title);
        item.setContent(title + " content");
        return item;
    }

    private String shownTitle() {
        return ((TextView) view.findViewById(R.id.hh_home_vertical_carousel_title)).getText().toString();
    }

    private void after(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void turnsToTheNextItemAfterFiveSecondsAndClickGivesTheShownOne() {
        List<String> clicked = new ArrayList<>();
        view.setOnItemClickListener(i -> {
            clicked.add(i.getTitle());
            return kotlin.Unit.INSTANCE;
        });
        view.setData(Arrays.asList(item("a"), item("b")));
        assertEquals("a", shownTitle());

        // Five seconds of dwell plus two 200 ms steps, so the turn to the second item has finished
        // before the title is read.
        after(5000 + 200 + 200);
        assertEquals("b", shownTitle());
        ((android.view.View) view.getChildAt(0)).performClick();
        assertEquals(Collections.singletonList("b"), clicked);
    }

    @Test
    public void oneItemDoesNotTurn() {
        view.setData(Collections.singletonList(item("a")));
        // Eleven seconds spans two five-second intervals, yet a single item stays shown.
        after(11000);
        assertEquals("a", shownTitle());
    }
}
