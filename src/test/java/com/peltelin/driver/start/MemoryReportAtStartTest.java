/*
 * With the memory report on from app creation, a memory-state event is expected once per polling
 * interval. The toggle is set in the application subclass before super.onCreate, so it is already
 * in place while the app starts.
 */
package com.peltelin.driver.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.app.HHDriverApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/**
 * The memory report that the app starts: its toggle is read once per process, so this class runs
 * in a JVM of its own (see the surefire execution "new-process"), with the toggle on from start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MemoryReportAtStartTest.ToggleOnAtStart.class)
public class MemoryReportAtStartTest {

    /** The app as it starts when the last run's toggle cache has the memory report on. */
    public static class ToggleOnAtStart extends HHDriverApplication {
        @Override
        public void onCreate() {
            Apollo.setToggle("hhdriver_memory_detect_toggle", true,
                    Collections.singletonMap("polling_interval_time", 2));
            super.onCreate();
        }
    }

    @Test
    public void memoryStateIsReportedEachIntervalFromStart() {
        Omega.clearRecentEvents();

        // The events are cleared first. Advancing the main looper five seconds with an interval of
        // 2 fits firings at 2 s and 4 s, which is the count of two expected below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        long reports = Omega.recentEvents().stream()
                .filter(e -> e.getEventId().equals("tech_hh_app_memory_state_bt")).count();
        assertEquals(2, reports);
    }
}
