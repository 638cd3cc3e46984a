package com.didi.sdk.business.api;

/**
 * Whether the home cards take the themed look; the toggle hh_home_theme turns it on.
 */
public final class ThemeApi {

    private static final ThemeApi INSTANCE = new ThemeApi();

    private ThemeApi() {
    }

    public static ThemeApi getInstance() {
        return INSTANCE;
    }

    public boolean isThemeEnabled() {
        return ToggleProvider.instance().getToggle("hh_home_theme", false, null).allow();
    }
}
