package com.peltelin.driver.other.privacy;

import android.content.Context;

import app.settings.AppContextProvider;

/**
 * Whether the driver agreed to the privacy policy: the "agreed" flag of the "privacy" store,
 * which the consent flow writes.
 */
public final class PrivacyManager {

    private static final PrivacyManager INSTANCE = new PrivacyManager();

    private PrivacyManager() {
    }

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public boolean isPrivacyAgreed() {
        return AppContextProvider.getContext().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                .getBoolean("agreed", false);
    }
}
