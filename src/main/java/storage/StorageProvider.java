/*
 * Returns the app's file folder and makes sure it exists.
 */
package storage;

import java.io.File;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * Where the app keeps its own files: its external files folder, else its internal one.
 */
public final class StorageProvider {

    private StorageProvider() {
    }

    public static File getStorageDir() {
        File dir = HHDriverApplication.getInstance().getExternalFilesDir(null);
        // getExternalFilesDir gives null when external storage is unavailable, and the internal
        // folder is used in that case.
        if (dir == null) {
            dir = HHDriverApplication.getInstance().getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }
}
