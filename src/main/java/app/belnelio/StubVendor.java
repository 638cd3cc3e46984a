/*
 * Identifies itself as the empty map vendor and builds an EmptyMap control for each request.
 */
package app.belnelio;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didi.common.map.adapter.emptymapadapter.EmptyMap;
import com.didi.common.map.MapVendorProvider;

import app.map.api.MapControl;
import binding.VendorBinding;

/**
 * 地图空库
 */
@VendorBinding(MapVendorProvider.class)
public class StubVendor implements MapVendorProvider {

    @Override
    public MapVendor getVendor() {
        return MapVendor.EMPTY_MAP;
    }

    @Override
    public MapControl createMapControl(Context context, boolean debug) {
        // Each call returns a fresh EmptyMap, and the debug flag is not passed on.
        return new EmptyMap(context);
    }
}
