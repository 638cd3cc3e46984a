/*
 * Resolves string resources through the application instance. The formatted variant passes its
 * arguments to getString as format arguments, so the placeholders must match them.
 */
package strings;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * The app's strings, read where no context is at hand.
 */
public final class StringResources {

    private StringResources() {
    }

    public static String getString(int resId) {
        return HHDriverApplication.getInstance().getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return HHDriverApplication.getInstance().getString(resId, args);
    }
}
