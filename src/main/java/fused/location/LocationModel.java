/*
 * The model is fed timestamped device positions and answers through the callback registered with
 * it.
 */
package fused.location;

import android.location.Location;

/** The network location model: takes the device's position and answers network fixes. */
public interface LocationModel {
    void registerCallback(ResultCallback callback);

    void pushLocation(long timestamp, Location location);
}
