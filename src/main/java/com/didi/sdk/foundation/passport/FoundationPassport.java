package com.didi.sdk.foundation.passport;

/**
 * Stands in for the sign-in (passport) service's app profile: the app id, company, name, biz type
 * and art it hands out after sign-in. Sign-in is not rebuilt, so the profile is empty ("" and 0)
 * and callers fall back to the app's own resources.
 */
public final class FoundationPassport {

    private static final FoundationPassport INSTANCE = new FoundationPassport();

    private FoundationPassport() {
    }

    public static FoundationPassport getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return "";
    }

    public String getCompanyId() {
        return "";
    }

    public String getAppName() {
        return "";
    }

    public int getBizType() {
        return 0;
    }

    public String getAboutUsIcon2X() {
        return "";
    }

    public String getFloatWindowLogo2X() {
        return "";
    }
}
