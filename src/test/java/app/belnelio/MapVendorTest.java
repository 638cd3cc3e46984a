/*
 * Checks that the service registry's first map vendor provider is the stub that builds a fresh
 * empty map per call, and that the vendor config picks a default vendor and reads the navi feature
 * from a toggle.
 */
package app.belnelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didi.common.map.adapter.emptymapadapter.EmptyMap;
import com.didi.common.map.MapVendorProvider;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Iterator;

import app.belrirel.BelriRelConfig;
import app.map.api.MapControl;
import reflect.TypeRef;

/** The registry hands out the empty map vendor; the vendor config picks the default and the navi feature. */
@RunWith(RobolectricTestRunner.class)
public class MapVendorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearToggles() {
        // Toggles are static, so clearing them after each test keeps the feature toggle set below
        // from leaking into other tests.
        Apollo.clear();
    }

    @Test
    public void registryHandsOutEmptyMapVendor() {
        Iterator<MapVendorProvider> vendors = TypeRef.loadServices(MapVendorProvider.class).iterator();
        MapVendorProvider vendor = vendors.next();
        assertTrue(vendor instanceof StubVendor);
        assertEquals(MapVendor.EMPTY_MAP, vendor.getVendor());
        MapControl first = vendor.createMapControl(context, false);
        assertTrue(first instanceof EmptyMap);
        assertSame(context, first.getContext());
        // Two calls with the same arguments must give distinct controls, so nothing is cached per
        // context.
        assertNotSame(first, vendor.createMapControl(context, false));
    }

    @Test
    public void defaultVendorAndNaviFeature() {
        // A null preference falls back to the default vendor, and a given vendor passes through
        // unchanged.
        assertEquals(MapVendor.DIDI, BelriRelConfig.selectVendor(null, context));
        assertEquals(MapVendor.GOOGLE, BelriRelConfig.selectVendor(MapVendor.GOOGLE, context));
        // With no toggle set, the feature is the empty string; once the toggle is on with the
        // feature key in its parameters, that parameter's value is returned.
        assertEquals("", BelriRelConfig.fetchNaviFeature());
        Apollo.setToggle(BelriRelConfig.HWI_NAVI_FEATURE_TOGGLE, true,
                Collections.singletonMap(BelriRelConfig.NAVI_FEATURE_KEY, "x"));
        assertEquals("x", BelriRelConfig.fetchNaviFeature());
    }
}
