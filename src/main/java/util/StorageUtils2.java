/*
 * Compares free space on the data partition with a required byte count.
 */
package util;

import android.os.Environment;
import android.os.StatFs;

/** Free space checks of the APK downloads. */
public final class StorageUtils2 {

    private StorageUtils2() {
    }

    /** Whether the data partition has at least bytes free. */
    public static boolean hasEnoughSpace(long bytes) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Counts only the bytes available to the app. An exact match counts as enough.
        return stat.getAvailableBytes() >= bytes;
    }
}
