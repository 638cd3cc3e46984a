/*
 * Runs AppStart.launch on the real app under native graphics and checks where it lands. It must
 * land on a MainActivity that shows the home title and has no back layout, while the application
 * singleton is the one Robolectric built and reports being in the foreground. It then writes the
 * screenshot and view dump to the folder set by the start.out system property, or to target/start
 * if that is unset.
 */
package com.peltelin.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The app starts through its manifest and reaches its first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsThroughManifestToHome() throws Exception {
        // The manifest's application class must be the instance Robolectric created, not a default
        // Application.
        assertSame(HHDriverApplication.getInstance(), RuntimeEnvironment.getApplication());

        Activity landed = AppStart.launch();

        assertTrue(landed instanceof MainActivity);
        assertTrue(HHDriverApplication.getInstance().isRunningInForeground());
        TextView title = landed.findViewById(R.id.main_title);
        assertEquals(landed.getString(R.string.home_title), title.getText().toString());
        assertNull(landed.findViewById(R.id.nav_back_layout));
        File dir = new File(System.getProperty("start.out", "target/start"));
        AppStart.writeScreen(landed, dir);
        assertTrue(new File(dir, "screen.png").length() > 0);
    }
}
