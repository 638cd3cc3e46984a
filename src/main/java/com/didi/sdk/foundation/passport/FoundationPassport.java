package com.didi.sdk.foundation.passport;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.AppContextProvider;

/**
 * What the passport (sign-in) sent about the brand the driver works for, kept in the "passport"
 * store; empty (0) for what it did not send.
 */
public final class FoundationPassport {

    private static final FoundationPassport INSTANCE = new FoundationPassport();

    private FoundationPassport() {
    }

    public static FoundationPassport getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return prefs().getString("app_id", "");
    }

    public String getCompanyId() {
        return prefs().getString("company_id", "");
    }

    public String getAppName() {
        return prefs().getString("app_name", "");
    }

    public int getBizType() {
        return prefs().getInt("biz_type", 0);
    }

    public String getAboutUsIcon2X() {
        return prefs().getString("about_us_icon_2x", "");
    }

    public String getFloatWindowLogo2X() {
        return prefs().getString("float_window_logo_2x", "");
    }

    private static SharedPreferences prefs() {
        return AppContextProvider.getContext().getSharedPreferences("passport", Context.MODE_PRIVATE);
    }
}
