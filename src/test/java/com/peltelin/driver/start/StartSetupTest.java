/*
 * Runs the SDK setup entry points against the Robolectric application and reads back what they
 * configured. Checked are the analytics tracker's hosts from the host_config preferences, the
 * business params from SdkInitializer, and a user agent whose extra part follows a toggle.
 * Preferences are written before each init call so the values are present when init reads them.
 * tearDown clears Apollo toggles so that one test's toggle does not change another test's user
 * agent.
 */
package com.peltelin.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.didi.sdk.business.api.AppConfigLocator;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.BusinessParams;
import com.didi.sdk.business.api.OmegaTracker;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bootstrap.SdkBootstrap;
import app.sdkinit.SdkInitializer;

/** SDK setup at start, and the app config bridge. */
@RunWith(RobolectricTestRunner.class)
public class StartSetupTest {

    @After
    public void tearDown() {
        Apollo.clear();
    }

    @Test
    public void analyticsStartOnSettingsHostsWithSourceType() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("base_host", "http://localhost:1").putString("omega_host", "http://localhost:2").commit();

        // base_host becomes the tracker's mas host and omega_host its omega host, and the params
        // provider reports company id "7".
        SdkBootstrap.initialize(app);
        OmegaTracker.getInstance().trackEvent("e");

        assertEquals("http://localhost:1", OmegaTracker.getInstance().getConfig().getMasHost());
        assertEquals("http://localhost:2", OmegaTracker.getInstance().getConfig().getOmegaHost());
        assertEquals("7", OmegaTracker.getInstance().getConfig().getParamsProvider().getCompanyId());
        // The last recorded event is the one just tracked, and it carries a source_type of 2 that
        // the test never set.
        Omega.Event event = Omega.recentEvents().get(Omega.recentEvents().size() - 1);
        assertEquals(2, event.getAllAttrs().get("source_type"));
    }

    @Test
    public void businessParamsCarryAppKeyPlatformAndPayHost() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                .putString("pay_host", "http://localhost:3").commit();

        // Only pay_host is set, and it reaches the business params as the pay host, next to the
        // fixed app key and platform 2.
        SdkInitializer.init(app);

        BusinessParams.Provider params = BusinessApi.getInstance().getParams();
        assertEquals("101-130001-001", params.getAppKey());
        assertEquals(2, params.getPlatform());
        assertEquals("http://localhost:3", params.getPayHost());
    }

    @Test
    public void userAgentCarriesCompanyIdOnlyWithToggleOn() {
        String agent = AppConfigLocator.getInstance().getUserAgent();
        // With no toggle set, the agent keeps its fixed prefix and lacks the company-id marker.
        assertTrue(agent.startsWith("mvpdriver/Android"));
        assertFalse(agent.contains("_didigsui_7_"));

        // The toggle is read on each getUserAgent call, so switching it on changes the next result
        // without re-initialising.
        Apollo.setToggle("hhdriver_ua_rule_change", true, null);

        assertTrue(AppConfigLocator.getInstance().getUserAgent().contains("_didigsui_7_"));
    }
}
