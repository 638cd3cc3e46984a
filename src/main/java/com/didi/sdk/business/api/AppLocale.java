/*
 * A singleton that reports the JVM's default Locale as a language tag.
 */
package com.didi.sdk.business.api;

import java.util.Locale;

/**
 * The language the app speaks, as a BCP 47 tag such as "zh-CN".
 */
public final class AppLocale {

    private static final AppLocale INSTANCE = new AppLocale();

    private AppLocale() {
    }

    public static AppLocale getInstance() {
        return INSTANCE;
    }

    public String getLanguage() {
        // Locale.getDefault is read on every call, so a change of default locale shows up at once;
        // English in the United States gives "en-US".
        return Locale.getDefault().toLanguageTag();
    }
}
