/*
 * Logs the given flag and passes it to the location manager's setUseFlp, but only when the
 * navigation switch reports FLP enabled and a context was supplied.
 */
package app.camera;

import android.content.Context;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.common.utils.NavSwitchUtils;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

public final class LocationFlpHelper {
    public static void setFlpEnabled(boolean digitIsPoint, Context context) {
        if (NavSwitchUtils.isFlpEnabled() && context != null) {
            HWLog.log("hw", "flp use " + digitIsPoint);
            DIDILocationManager.getInstance(context).setUseFlp(digitIsPoint);
        }
    }
}
