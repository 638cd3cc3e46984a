/*
 * Checks two start-up readers. AppSettings must switch from its built-in company id and app name
 * to the ones stored in the passport preferences only after the privacy flag is set.
 * BizServerConfig, over a BizServerConfigCache filled from JSON text, must convert units, fall
 * back to https_url and treat JSON null as absent.
 */
package com.peltelin.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.didi.sdk.business.config.BizServerConfig;
import com.didi.sdk.business.config.BizServerConfigCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.AppSettings;

/** Build settings and the server config. */
@RunWith(RobolectricTestRunner.class)
public class StartSettingsTest {

    @Test
    public void passportCompanyIdAppliesOnlyAfterPrivacyConsent() {
        Context app = RuntimeEnvironment.getApplication();
        // These stored values must be ignored while consent is missing, so the built-in 7 and
        // Driver stay.
        app.getSharedPreferences("passport", Context.MODE_PRIVATE).edit()
                .putString("company_id", "9").putString("app_name", "Fleet").commit();

        assertEquals("7", AppSettings.getCompanyId());
        assertEquals("Driver", AppSettings.getAppName());

        // Once agreed is set, the next reads return the stored 9 and Fleet.
        app.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit();

        assertEquals("9", AppSettings.getCompanyId());
        assertEquals("Fleet", AppSettings.getAppName());
    }

    @Test
    public void serverConfigConvertsSecondsAndFallsBackToHttpsUrls() {
        BizServerConfigCache cache = new BizServerConfigCache();
        // polling_check_order_status is given in seconds, so 30 becomes 30000 ms.
        cache.update("{\"polling_check_order_status\":30,\"k1\":\"top\",\"about_info\":[\"v1\"],"
                + "\"https_url\":{\"k1\":\"inner\",\"k2\":\"https://h/p\",\"k3\":5}}");
        BizServerConfig config = new BizServerConfig(cache) {
        };

        assertEquals(30000L, config.getCheckOrderStatusInterval());
        // A top-level key wins over https_url; k2 exists only under https_url and is read from
        // there; k3 there is a number and reads as null.
        assertEquals("top", config.getConfigValue("k1"));
        assertEquals("https://h/p", config.getConfigValue("k2"));
        assertNull(config.getConfigValue("k3"));
        assertEquals(java.util.List.of("v1"), config.getAboutInfo());
    }

    @Test
    public void serverConfigReadsJsonNullAsAbsent() {
        BizServerConfigCache cache = new BizServerConfigCache();
        // JSON null counts as missing: service_number reads null, and k2's top-level null falls
        // through to the https_url entry.
        cache.update("{\"service_number\":null,\"k2\":null,\"https_url\":{\"k2\":\"https://h/p\"}}");
        BizServerConfig config = new BizServerConfig(cache) {
        };

        assertNull(config.getServiceNumber());
        assertEquals("https://h/p", config.getConfigValue("k2"));
    }
}
