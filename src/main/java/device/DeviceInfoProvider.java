/*
 * Joins Build fields into two readable strings, and reads the Android id through the content
 * resolver.
 */
package device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Device descriptions for reports: model, OS and (with a context) the device's Android id. */
public final class DeviceInfoProvider {
    private DeviceInfoProvider() {
    }

    public static String getPrimaryInfo() {
        // Manufacturer and model are joined by one space, even when the model already begins with
        // the manufacturer's name.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSecondaryInfo() {
        // For example, release R on API level N gives "Android R (API N)".
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static String getContextInfo(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
