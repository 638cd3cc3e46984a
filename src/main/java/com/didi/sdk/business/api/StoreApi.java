package com.didi.sdk.business.api;

/**
 * Named key-value stores of the business layer (see {@link ConfigManager}).
 */
public interface StoreApi {

    /** A store whose writes land together on {@link #apply}. */
    interface Store {
        void putString(String key, String value);

        String getString(String key, String defaultValue);

        /** Writes the pending values; {@code onDone} (may be null) runs after. */
        void apply(Runnable onDone);
    }

    /** A store whose each write lands at once. */
    interface NamedStore {
        void putString(String key, String value);

        String getString(String key, String defaultValue);
    }
}
