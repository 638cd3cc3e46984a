package com.didi.sdk.business.api;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.peltelin.driver.R;

/**
 * The app theme's colours, as the "#AARRGGBB" strings the views parse.
 */
public final class ThemeProvider {

    private static final ThemeProvider INSTANCE = new ThemeProvider();

    private ThemeProvider() {
    }

    public static ThemeProvider getInstance() {
        return INSTANCE;
    }

    public String gradientStartColor() {
        return hex(R.color.hh_theme_gradient_start);
    }

    public String gradientEndColor() {
        return hex(R.color.hh_theme_gradient_end);
    }

    private static String hex(int colorRes) {
        Context context = BusinessContext.getInstance().getAppContext();
        return String.format("#%08X", ContextCompat.getColor(context, colorRes));
    }
}
