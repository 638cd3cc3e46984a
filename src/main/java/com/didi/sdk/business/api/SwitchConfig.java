package com.didi.sdk.business.api;

import com.peltelin.driver.other.privacy.PrivacyManager;

/**
 * Whether the app may prompt the driver (for permissions and the like): only once the privacy
 * policy is agreed.
 */
public final class SwitchConfig {

    private static final SwitchConfig INSTANCE = new SwitchConfig();

    private SwitchConfig() {
    }

    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    public boolean isAllowed() {
        return PrivacyManager.getInstance().isPrivacyAgreed();
    }
}
