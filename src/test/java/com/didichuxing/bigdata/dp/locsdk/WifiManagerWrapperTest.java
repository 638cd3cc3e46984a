/*
 * Checks that the WifiManagerWrapper singleton, once init has the application, answers from the
 * same system WifiManager that the test toggles through Robolectric. Each enable or disable must
 * show up in isWifiEnabled at once. With no scan results set, the wrapper gives an empty list, not
 * null.
 */
package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiManagerWrapperTest {
    @Test
    public void gettersReadTheWifiManagerAfterInit() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        WifiManagerWrapper.getInstance().init(app);

        wifi.setWifiEnabled(false);
        assertFalse(WifiManagerWrapper.getInstance().isWifiEnabled());
        wifi.setWifiEnabled(true);
        assertTrue(WifiManagerWrapper.getInstance().isWifiEnabled());
        assertTrue(WifiManagerWrapper.getInstance().getScanResults().isEmpty());
    }
}
