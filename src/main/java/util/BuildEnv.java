/*
 * Asks the application instance whether it is debuggable; the result is the opposite of that.
 */
package util;

import com.peltelin.driver.app.HHDriverApplication;

/** Which build runs. */
public final class BuildEnv {

    private BuildEnv() {
    }

    /** A release build is one that is not debuggable. */
    public static boolean isRelease() {
        // The application instance must already exist when this is called.
        return !HHDriverApplication.getInstance().isDebuggable();
    }
}
