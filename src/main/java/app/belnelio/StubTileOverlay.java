package app.belnelio;

import com.didi.common.map.model.sixtyonezwhinghnh_2;

import java.util.List;

import app.map.api.MapLayer;

public class StubTileOverlay implements MapLayer {


    /**
     * Neither layer id is kept. getId returns an empty id and updateData discards its list.
     */
    public StubTileOverlay(String sdkLayerId, String serverLayerId) {

    }

    @Override
    public void remove() {

    }

    @Override
    public void updateData(List<sixtyonezwhinghnh_2> data) {

    }

    @Override
    public String getId() {
        return "";
    }
}
