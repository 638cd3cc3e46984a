/*
 * Reads the current process's name straight from the platform's Application.getProcessName.
 */
package process;

import android.app.Application;

/**
 * The current process.
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    public static String currentProcessName() {
        return Application.getProcessName();
    }
}
