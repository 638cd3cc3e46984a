/*
 * Writes the tag and stack trace to the error log, then builds an analytics event that carries
 * both as attributes and hands it to the analytics SDK.
 */
package report;

import android.util.Log;

import com.didichuxing.omega.sdk.Omega;

/** Reports a caught crash: logged, and tracked as an analytics event with its tag and stack. */
public final class CrashReporter {
    private static final String TAG = "CrashReporter";

    private CrashReporter() {
    }

    public static void report(String tag, String stackTrace) {
        Log.e(TAG, tag + ": " + stackTrace);
        Omega.Event event = Omega.newEvent("tech_crash_report");
        event.putAttr("tag", tag);
        event.putAttr("stack", stackTrace);
        Omega.trackEvent(event);
    }
}
