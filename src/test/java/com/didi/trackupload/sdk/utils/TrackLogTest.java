/*
 * Stores uid 9001 where the logger reads it and points the file logger at a temporary folder. It
 * writes one info line and one debug line, then expects a daily file named after the uid and
 * today's date containing only the info line.
 */
package com.didi.trackupload.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TrackLogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void infoLineGoesToTheUsersDailyFile() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("one_login_store", Context.MODE_PRIVATE)
                .edit().putString("uid", "9001").commit();
        File dir = folder.newFolder();

        TrackLog.initFileLogger(dir);
        TrackLog.info("Up", "sent");
        TrackLog.debug("Up", "dropped");
        // Writes are posted to FileLogger's handler; idling its looper flushes them before the
        // file is read.
        shadowOf(FileLogger.handler.getLooper()).idle();

        // For example, a write on a day formatted as 20240101 would go to
        // 9001_tracksdk_20240101.txt.
        File file = new File(dir, "9001_tracksdk_" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()) + ".txt");
        List<String> lines = Files.readAllLines(file.toPath());
        // One line only: the debug line was not written.
        assertEquals(1, lines.size());
        // Expected form is time with milliseconds, level letter, tag, then the message, e.g.
        // "08:15:02.417 I/Up sent".
        assertTrue(lines.get(0), lines.get(0).matches("\\d\\d:\\d\\d:\\d\\d\\.\\d{3} I/Up sent"));
    }
}
