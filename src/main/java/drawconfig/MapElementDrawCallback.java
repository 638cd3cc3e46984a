/*
 * Success hands over the drawn car markers as a list; failure carries no reason.
 */
package drawconfig;

import com.didi.common.map.model.CarMarker;

import java.util.List;

/**
 * Told when a map element has drawn its markers or failed to get its data.
 */
public interface MapElementDrawCallback {

    void onElementsReady(List<CarMarker> markers);

    void onElementsFailed();
}
