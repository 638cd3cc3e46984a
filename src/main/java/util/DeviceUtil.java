/*
 * Gathers the OS release, the device's ANDROID_ID and an always-empty IMEI for requests to send.
 */
package util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.peltelin.driver.app.HHDriverApplication;

/** Device facts sent with upload requests. */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** Apps cannot read the IMEI (since Android 10), so none is sent. */
    public static String getImei(Context context) {
        // Returns an empty string on every call, never null, whatever context is passed.
        return "";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        // Uses the application's content resolver, so no caller context is needed. The value can
        // be null if the setting is absent.
        return Settings.Secure.getString(HHDriverApplication.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
