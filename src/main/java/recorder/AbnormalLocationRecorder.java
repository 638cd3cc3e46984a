/*
 * Keeps a process-wide counter for each kind of dropped location and writes a warning log line for
 * each one, with the fix's coordinates, accuracy and time.
 */
package recorder;

import android.util.Log;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Counts the engine fixes dropped as abnormal, per kind ("Nan", "Correct"), and logs each. */
public final class AbnormalLocationRecorder {
    /**
     * ConcurrentHashMap.computeIfAbsent with AtomicInteger values lets record and count run on any
     * thread without locking.
     */
    private static final Map<String, AtomicInteger> COUNTS = new ConcurrentHashMap<>();

    private AbnormalLocationRecorder() {
    }

    public static void record(String kind, DLocation location) {
        COUNTS.computeIfAbsent(kind, k -> new AtomicInteger()).incrementAndGet();
        Log.w("AbnormalLocation", kind + " lng=" + location.longitude + " lat=" + location.latitude
                + " acc=" + location.accuracy + " time=" + location.time);
    }

    /**
     * A kind that was never recorded reads as 0.
     */
    public static int count(String kind) {
        AtomicInteger count = COUNTS.get(kind);
        return count == null ? 0 : count.get();
    }
}
