/*
 * Checks that TriggerStats counts triggers per name and keeps the first launch time it recorded.
 * Also checks that a missing native library makes tryLoadLibrary return false and
 * NativeLoader.load complete without throwing.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.kwai.koom.javaoom.common.NativeLibLoader;
import com.kwai.koom.javaoom.common.TriggerStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.NativeLoader;

@RunWith(RobolectricTestRunner.class)
public class TriggerStatsTest {

    @Test
    public void countsTriggersAndKeepsTheFirstLaunchTime() throws Exception {
        TriggerStats.initialized = false;
        TriggerStats.incrementTriggerTimes("s");
        TriggerStats.incrementTriggerTimes("s");
        long first = TriggerStats.getFirstLaunchTime("s");
        // The pause means a newly taken timestamp would differ, so an equal second read shows that
        // the first time was kept.
        Thread.sleep(5);

        assertEquals(2, TriggerStats.getTriggerTimes("s"));
        assertEquals(first, TriggerStats.getFirstLaunchTime("s"));
    }

    @Test
    public void missingNativeLibrariesAreReportedNotThrown() {
        assertFalse(new NativeLibLoader().tryLoadLibrary("none"));
        NativeLoader.load();
    }
}
