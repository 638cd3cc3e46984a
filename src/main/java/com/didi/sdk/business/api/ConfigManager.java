/*
 * Hands out two kinds of wrapper over a private SharedPreferences file named by the caller. Store
 * batches writes in one editor made on first use and commits them only when apply is called, while
 * NamedStore commits each putString at once. Reads in both go straight to the preferences, so a
 * Store's staged writes are not seen by getString until apply. Each getter call returns a new
 * wrapper; getInstance and instance return the same singleton.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.AppContextProvider;

/**
 * Hands out the business layer's named stores, each one SharedPreferences file of the app.
 */
public final class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static ConfigManager instance() {
        return INSTANCE;
    }

    public StoreApi.Store getStore(String name) {
        final SharedPreferences prefs = prefs(name);
        return new StoreApi.Store() {
            // The staging editor is guarded by the wrapper's monitor. It is made on the first put
            // and dropped after apply, so the next put starts a new batch.
            private SharedPreferences.Editor editor;

            @Override
            public synchronized void putString(String key, String value) {
                if (editor == null) {
                    editor = prefs.edit();
                }
                editor.putString(key, value);
            }

            @Override
            public String getString(String key, String defaultValue) {
                return prefs.getString(key, defaultValue);
            }

            @Override
            public void apply(Runnable onDone) {
                synchronized (this) {
                    if (editor != null) {
                        editor.apply();
                        editor = null;
                    }
                }
                // onDone runs outside the lock on the caller's thread, right after apply queues
                // the write. It runs even when nothing was staged.
                if (onDone != null) {
                    onDone.run();
                }
            }
        };
    }

    public StoreApi.NamedStore getNamedStore(String name) {
        final SharedPreferences prefs = prefs(name);
        return new StoreApi.NamedStore() {
            @Override
            public void putString(String key, String value) {
                prefs.edit().putString(key, value).apply();
            }

            @Override
            public String getString(String key, String defaultValue) {
                return prefs.getString(key, defaultValue);
            }
        };
    }

    private static SharedPreferences prefs(String name) {
        return AppContextProvider.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
