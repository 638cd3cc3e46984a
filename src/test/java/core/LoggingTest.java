/*
 * Covers loggers that write to process-wide sinks: Logger2 through the printer held by
 * LogPrinterHolder, VideoCacheLogger to the platform log, and LogFacade to whichever Logger2
 * implementation it is given. Each test installs a sink that appends to printed. tearDown removes
 * the printer and the facade's logger and re-enables Logger2's default config, because those
 * settings outlive a single test.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.kwai.koom.javaoom.common.LogFacade;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log.LogPrinterHolder;
import app.log.Logger2;
import video.logging.VideoCacheLogger;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    private final List<String> printed = new ArrayList<>();

    @After
    public void tearDown() {
        LogPrinterHolder.getInstance().setPrinter(null);
        Logger2.defaultConfig().enabled = true;
        LogFacade.setLogger(null);
    }

    @Test
    public void logger2PrintsFormattedLineToThePrinter() {
        LogPrinterHolder.getInstance().setPrinter((tag, msgs) -> printed.add(tag + ":" + Arrays.toString(msgs)));

        Logger2.info("a %s", "b");

        // The format arguments are applied before printing, and the tag is theone.
        assertEquals(List.of("theone:[a b]"), printed);
    }

    @Test
    public void logger2PrintsNothingWhenDisabledOrWithoutPrinter() {
        // Logged before any printer exists, so it has nowhere to go.
        Logger2.info("no printer yet");
        LogPrinterHolder.getInstance().setPrinter((tag, msgs) -> printed.add(tag));
        Logger2.defaultConfig().disable();

        // Logged with a printer set but the default config disabled, so nothing is printed.
        Logger2.warn("off");

        assertTrue(printed.isEmpty());
    }

    @Test
    public void videoCacheLoggerFillsTheArgumentAndWarns() {
        // The {} placeholder takes the argument, and the log tag is the fixed prefix followed by
        // the name passed to create.
        VideoCacheLogger.create("x").logWithArg("a {}", "1");

        ShadowLog.LogItem item = ShadowLog.getLogsForTag("视频缓存-x").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("a 1", item.msg);
    }

    @Test
    public void logFacadeIsQuietUntilGivenALogger() {
        // Sent before any logger is set, so it is dropped rather than delivered later.
        LogFacade.info("t", "dropped");
        LogFacade.setLogger(new LogFacade.Logger2() {
            @Override
            public void d(String tag, String message) {
            }

            @Override
            public void e(String tag, String message) {
            }

            @Override
            public void i(String tag, String message) {
                printed.add(tag + ":" + message);
            }
        });

        LogFacade.info("t", "m");

        assertEquals(List.of("t:m"), printed);
    }
}
