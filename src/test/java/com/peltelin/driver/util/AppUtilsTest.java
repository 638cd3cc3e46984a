/*
 * Checks three AppUtils helpers under Robolectric: the repeat-click guard, the network readers
 * with no Wi-Fi network present, and the APK copy when the installed APK path points at no file.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void secondClickWithinOneSecondIsFastRepeat() throws Exception {
        // The first call only records the time; a call 5 ms later falls inside the one-second
        // window.
        assertFalse(AppUtils.isFastRepeatClick());
        Thread.sleep(5);
        assertTrue(AppUtils.isFastRepeatClick());
    }

    @Test
    public void networkChecksReadTheNetworkThatIsThere() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removes the Wi-Fi entry, so neither roaming nor the wifi type can be reported.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);

        assertFalse(AppUtils.isRoamingNetwork(context));
        assertFalse(AppUtils.getNetworkType().equals("wifi"));
    }

    @Test
    public void failedApkCopyGivesNoFileName() {
        Context context = RuntimeEnvironment.getApplication();
        // Points sourceDir at a file that doesn't exist, so the copy has nothing to read and gives
        // no file name.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.sourceDir = context.getFilesDir() + "/missing/driver.apk";

        assertNull(AppUtils.copyApkToUpgradeDir(context));
    }
}
