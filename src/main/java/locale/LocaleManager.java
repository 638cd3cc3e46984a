/*
 * Reads the JVM default locale on every call rather than caching it, so a change to the default
 * shows up at once.
 */
package locale;

import java.util.Locale;

/**
 * The app's language, as a BCP 47 tag such as "zh-CN" or "en-US".
 */
public final class LocaleManager {

    private static final LocaleManager INSTANCE = new LocaleManager();

    private LocaleManager() {
    }

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    public String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
