/*
 * Forwards to the imported log class with "navi_" before the tag, so "Route" becomes "navi_Route".
 */
package navigation.sdk;

import com.didi.hawaii.log.HWLog;

/**
 * The navigation module's log.
 */
public final class NaviLog {
    private NaviLog() {
    }

    public static void log(String tag, String msg) {
        HWLog.log("navi_" + tag, msg);
    }
}
