/*
 * A map layer that ignores both layer ids and any data pushed to it, reports an empty id, and does
 * nothing when removed.
 */
package app.belnelio;

import com.didi.common.map.model.OverlayData;

import java.util.List;

import app.map.api.MapLayer;

public class StubTileOverlay implements MapLayer {


    public StubTileOverlay(String sdkLayerId, String serverLayerId) {

    }

    @Override
    public void remove() {

    }

    @Override
    public void updateData(List<OverlayData> data) {

    }

    @Override
    public String getId() {
        return "";
    }
}
