/*
 * Reports device facts taken from Build: the model, an IMEI that is always empty, and a user-agent
 * string built from the OS release, the model, the package name and its version.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.os.Build;

import appinfo.PackageHelper;

/**
 * The device as the app describes it.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** Apps may not read the IMEI on current Android: always "". */
    public static String getImei(Context context) {
        return "";
    }

    /**
     * The app's user agent: the system, the device, then the "_didigsui_" marker followed by the
     * package and its version, e.g. "Android/15 Pixel_didigsui_com.x/1.0".
     */
    public static String getUserAgent(Context context) {
        String version;
        try {
            // Any failure to read the package info leaves the version empty instead of throwing.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }
        // The package name comes from PackageHelper, while the version is looked up for
        // context.getPackageName(); spaces in Build.MODEL are kept as they are.
        return "Android/" + Build.VERSION.RELEASE + " " + Build.MODEL + "_didigsui_"
                + PackageHelper.getMainPackageName(context) + "/" + version;
    }
}
