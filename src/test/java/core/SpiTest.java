/*
 * Covers three pluggable hooks with and without an implementation in place. SpiLoader falls back
 * to defaults when no provider is bound. StatsReporter forwards a report only once a sink is set
 * and only with a non-null context. PollDispatcher passes start requests to one static listener.
 * Providers and sinks are plain fields, so the tests assign them on their own instances, except
 * PollDispatcher, which is static.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.spi.PollDispatcher;
import app.spi.SpiLoader;
import app.spi.StatsReporter;

@RunWith(RobolectricTestRunner.class)
public class SpiTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void spiLoaderFallsBackWhenNothingIsBound() {
        SpiLoader loader = SpiLoader.getInstance();

        // The shared instance has no version provider bound, so it returns -1, and the default
        // wakeup provider answers true.
        assertEquals(-1, loader.getVersion());
        assertTrue(loader.getWakeupProvider().isDownLoad(context));

        SpiLoader bound = new SpiLoader();
        bound.versionProvider = () -> 7;
        assertEquals(7, bound.getVersion());
    }

    @Test
    public void statsReporterHandsReportsToItsSinkOnly() {
        List<String> got = new ArrayList<>();
        StatsReporter reporter = new StatsReporter();
        // Reported before a sink is set, so the report is lost and never reaches got.
        reporter.report(context, 1, "u", 500, "dropped", Map.of());
        reporter.sink = (ctx, key, url, code, error, info) -> got.add(key + url + code + error);

        reporter.report(context, 1, "u", 500, "e", Map.of());
        // A null context is dropped even though a sink is set.
        reporter.report(null, 2, "u", 500, "no context", Map.of());

        assertEquals(List.of("1u500e"), got);
    }

    @Test
    public void pollDispatcherStartsTheListener() {
        List<Long> starts = new ArrayList<>();
        PollDispatcher.PollListener listener = new PollDispatcher.PollListener() {
            @Override
            public void onStart(long delay) {
                starts.add(delay);
            }

            @Override
            public void onStop() {
            }

            @Override
            public boolean isPolling() {
                return !starts.isEmpty();
            }
        };
        PollDispatcher.setListener(listener);

        PollDispatcher.startPolling(5);
        // startPollingNow reaches the listener as a start with zero delay, after the 5 from
        // startPolling.
        PollDispatcher.startPollingNow();

        assertEquals(List.of(5L, 0L), starts);
        assertTrue(PollDispatcher.isPolling());
    }
}
