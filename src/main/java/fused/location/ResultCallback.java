/*
 * A location model reports back here, either with a timestamped list of candidate fixes or with an
 * error code.
 */
package fused.location;

import com.didi.flp.data_structure.NetLocation;

import java.util.List;

/** A location model's answers: the candidate fixes, or an error code (0: Wi-Fi is off). */
public interface ResultCallback {
    void onResult(long timestamp, List<NetLocation> locations);

    void onError(int code);
}
