/*
 * Tests the wrappers over the navigation engine. Static creators are swapped for ones that return
 * reflection proxies, which record each method name and return fixed values. This shows that calls
 * pass through, that a vendor change on the map rebuilds the engine object, and that destroy stops
 * the rebuilding. With no creator, the tests check the fallback values.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import engine.Navigator;
import navi.NavigationDelegate;

/** The wrappers over the navigation engine: created per map vendor, calls passed on, no engine gives fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class NaviWrappersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Map map = new Map(context);
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        // The creators are static, so resetting them keeps later tests on the no-engine path.
        NavigatorFactory.creator = null;
        NavigationDelegateFactory.creator = null;
    }

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Answers int with 7, long with 7L and boolean with true, so pass-through is visible in
        // return values; any other return type, void included, gets null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            Class<?> r = method.getReturnType();
            if (r == int.class) {
                return 7;
            }
            return r == long.class ? (Object) 7L : r == boolean.class ? (Object) Boolean.TRUE : null;
        });
    }

    @Test
    public void naviWrapperPassesCallsAndRebuildsOnVendorChange() {
        // Each creator call makes a new proxy, so a different instance after the vendor change
        // proves a rebuild.
        NavigatorFactory.creator = (c, m) -> recorder(Navigator.class);
        NaviWrapper wrapper = new NaviWrapper(context, map);
        Navigator first = wrapper.navigator;
        wrapper.setRetryCount(2);
        assertEquals(7, wrapper.getRemainTime());
        // Only these two names are recorded, so building the wrapper calls nothing on the
        // navigator.
        assertEquals(List.of("setRetryCount", "getRemainTime"), calls);
        map.changeVendor(MapVendor.DIDI);
        assertNotSame(first, wrapper.navigator);
    }

    @Test
    public void naviWrapperWithoutEngineGivesFallbacks() {
        NaviWrapper wrapper = new NaviWrapper(context, map);
        assertFalse(wrapper.isArriveDest());
        assertNull(wrapper.getCarPosition());
        // Without an engine, the wrapper answers false, null and 0 instead of failing.
        assertEquals(0, wrapper.getRemainTime());
    }

    @Test
    public void routeWrapperPassesCallsAndRebuildsOnVendorChange() {
        List<String> keys = new ArrayList<>();
        NavigationDelegateFactory.creator = (c, m, key) -> {
            keys.add(key);
            return recorder(NavigationDelegate.class);
        };
        NavigationRouteWrapper wrapper = new NavigationRouteWrapper(context, map, "k");
        NavigationDelegate first = wrapper.delegate;
        wrapper.pause();
        assertEquals(7L, wrapper.getCurrentRouteId());
        // pause reaches the delegate as onPause.
        assertEquals(List.of("onPause", "getCurrentRouteId"), calls);
        map.changeVendor(MapVendor.DIDI);
        assertNotSame(first, wrapper.delegate);
        // The key given at construction is passed again on the rebuild.
        assertEquals(List.of("k", "k"), keys);
        wrapper.destroy();
        map.changeVendor(MapVendor.DIDI);
        // After destroy, a further vendor change builds no new delegate, so the key count stays at
        // 2.
        assertEquals(2, keys.size());
    }

    @Test
    public void routeWrapperWithoutEngineGivesFallbacks() {
        NavigationRouteWrapper wrapper = new NavigationRouteWrapper(context, map, "k");
        assertFalse(wrapper.isShown());
        assertEquals(0, wrapper.getCurrentRouteId());
        // The parse result falls back to -1, not 0, when there is no engine.
        assertEquals(-1, wrapper.getOrderRouteParseRet());
    }
}
