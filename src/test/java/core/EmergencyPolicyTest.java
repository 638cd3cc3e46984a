/*
 * Checks DriverStatusPolicy.isEmergency(false) against state it reads from process-wide
 * singletons: the emergency-shown flag, the driver's online state, whether the online-state
 * service allows starting off, and the fine-location permission. These singletons outlive a single
 * test, so tearDown resets all three after each one, leaving an offline driver, no emergency page
 * and start-off disabled.
 */
package core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.tools.utils.SdkUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import driverstate.DriverStateManager;
import driverstatus.DriverStatusPolicy;

/** The emergency policy the app plugs in at start. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyPolicyTest {

    @After
    public void tearDown() {
        SdkUtils.AppUtils.setEmergencyShown(false);
        DriverStateManager.getInstance().setDriverOnline(false);
        OnlineStateBusinessService.getInstance().startOff(false, null);
    }

    @Test
    public void emergencyPageIsEmergencyOnlineDriverIsNot() {
        SdkUtils.AppUtils.setEmergencyShown(true);
        // Showing the emergency page is enough to make the result true while the driver is
        // offline.
        assertTrue(DriverStatusPolicy.isEmergency(false));

        SdkUtils.AppUtils.setEmergencyShown(false);
        DriverStateManager.getInstance().setDriverOnline(true);
        assertFalse(DriverStatusPolicy.isEmergency(false));
    }

    @Test
    public void offlineDriverIsEmergencyOnlyWhenItCannotGoOnline() {
        // With every singleton reset, an offline driver who cannot start off counts as an
        // emergency.
        assertTrue(DriverStatusPolicy.isEmergency(false));

        OnlineStateBusinessService.getInstance().startOff(true, null);
        assertFalse(DriverStatusPolicy.isEmergency(false));

        OnlineStateBusinessService.getInstance().startOff(false, null);
        Application app = RuntimeEnvironment.getApplication();
        // Start-off is disabled again here, so the false result depends only on holding fine
        // location.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertFalse(DriverStatusPolicy.isEmergency(false));
    }
}
