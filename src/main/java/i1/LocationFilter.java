/*
 * Keeps the last accepted fix and the elapsed-realtime clock at its acceptance. Each check first
 * rejects malformed fixes, then tests the jump from that reference. Only accepted fixes move the
 * reference, so a rejected jump leaves it in place. After reset, the next well-formed fix is
 * accepted without a distance check.
 */
package i1;

import android.location.Location;
import android.os.SystemClock;

import com.didi.flp.data_structure.NetLocation;

/**
 * Rejects network fixes that cannot be right: none, off the globe, without a usable accuracy,
 * or a jump from the last accepted fix faster than a car can go.
 */
public final class LocationFilter {
    private static final float MAX_ACCURACY_M = 2000f;
    private static final float MAX_SPEED_MPS = 60f;

    private NetLocation last;
    private long lastAt;

    public boolean isInvalid(NetLocation fix) {
        if (fix == null || Double.isNaN(fix.getLongitude()) || Double.isNaN(fix.getLatitude())
                || Math.abs(fix.getLongitude()) > 180 || Math.abs(fix.getLatitude()) > 90
                || fix.getAccuracy() <= 0 || fix.getAccuracy() > MAX_ACCURACY_M) {
            return true;
        }
        long now = SystemClock.elapsedRealtime();
        if (last != null) {
            float[] distance = new float[1];
            Location.distanceBetween(last.getLatitude(), last.getLongitude(), fix.getLatitude(), fix.getLongitude(), distance);
            // For example, fixes 10 s apart with accuracies of 50 m and 30 m may be up to 60·10 +
            // 50 + 30 = 680 m apart.
            float reach = MAX_SPEED_MPS * (now - lastAt) / 1000f + last.getAccuracy() + fix.getAccuracy();
            if (distance[0] > reach) {
                return true;
            }
        }
        last = fix;
        lastAt = now;
        return false;
    }

    public void reset() {
        last = null;
    }
}
