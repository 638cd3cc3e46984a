/*
 * Reads the debuggable flag from the app instance, and answers false instead of failing when
 * onCreate has not yet run.
 */
package com.didi.trackupload.sdk.utils;

import com.peltelin.driver.app.HHDriverApplication;

final class DebugUtils {
    private DebugUtils() {
    }

    /** Whether the running app is a debuggable build; false before the app exists. */
    static boolean isDebuggable() {
        HHDriverApplication app = HHDriverApplication.getInstance();
        return app != null && app.isDebuggable();
    }
}
