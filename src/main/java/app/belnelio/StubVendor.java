package app.belnelio;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didi.common.map.adapter.emptymapadapter.EmptyMap;
import com.didi.common.map.sixtyonemzrahsy_2;

import app.map.api.MapControl;
import binding.VendorBinding;

/**
 * 地图空库
 */
@VendorBinding(sixtyonemzrahsy_2.class)
public class StubVendor implements sixtyonemzrahsy_2 {

    @Override
    public MapVendor sixtyonemcxdb() {
        return MapVendor.EMPTY_MAP;
    }

    /**
     * The debug flag is ignored. Each call builds a new EmptyMap for the given context.
     */
    @Override
    public MapControl sixtyonemzrahsy(Context context, boolean debug) {
        return new EmptyMap(context);
    }
}
