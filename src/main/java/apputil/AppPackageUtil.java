/*
 * Returns the context's package name, or an empty string when no context is given rather than
 * throwing.
 */
package apputil;

import android.content.Context;

/**
 * The app's package name.
 */
public final class AppPackageUtil {

    private AppPackageUtil() {
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
