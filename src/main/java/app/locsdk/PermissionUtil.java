/*
 * Permission checks for the location collector. Only fine location is tested, so a grant of coarse
 * location alone counts as missing.
 */
package app.locsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    /** True when the fine-location grant is held. */
    public static boolean hasLocationPermission(Context context) {
        // A null context gives false without calling ContextCompat.
        return context != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
