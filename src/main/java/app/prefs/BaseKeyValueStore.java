/*
 * Base type for key-value stores, with static helpers: createStore builds the concrete store, and
 * three helpers resolve subdirectories, named by AppSettings, of the application's private files
 * directory. Each helper creates its directory, with any missing parents, when it is absent.
 */
package app.prefs;

import android.content.Context;

import com.didi.sdk.business.api.BusinessContext;

import java.io.File;

import settings.AppSettings;

public abstract class BaseKeyValueStore implements KeyValueStore {
    /**
     * Every store is a WrappedKeyValueStore, and a new wrapper is built on each call, even for a
     * repeated name.
     */
    public  static BaseKeyValueStore createStore(final String name) {
            return new WrappedKeyValueStore(name);
    }
    
    public static File getStorageDir() {
        // The application context is fetched on every call, so it must be available before any
        // helper runs.
        Context con = BusinessContext.getInstance().getAppContext();
        File file = new File(con.getFilesDir(),
                AppSettings.getLocalChannelDir());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
    public static File getSecondaryStorageDir() {
        Context con = BusinessContext.getInstance().getAppContext();
        File file = new File(con.getFilesDir(),
                AppSettings.getSecondaryChannelDir());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
    public static File getTertiaryStorageDir() {
        Context con = BusinessContext.getInstance().getAppContext();
        File file = new File(con.getFilesDir(),
                AppSettings.getTertiaryChannelDir());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
