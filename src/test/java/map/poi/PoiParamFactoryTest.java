/*
 * Tests the parameters built for the place SDK. A reverse-geocode request from a raw GPS fix uses
 * wgs84, sets both current and target addresses from the fix, and passes accuracy as a string. A
 * destination picker opens with start and end at the device's last GPS fix and uses the
 * destination search hint.
 */
package map.poi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yg.PoiSelectInput;
import yg.ReverseGeoInput;

/** The place SDK parameters: a raw GPS fix is wgs84; a destination picker opens at the device's fix. */
@RunWith(RobolectricTestRunner.class)
public class PoiParamFactoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a GPS fix with accuracy 5 and the current time, so it counts as a fresh fix.
     */
    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void reverseGeoOfRawFixIsWgs84() {
        ReverseGeoInput input = new ReverseGeoInput();
        input.location = new ReverseGeoInput.Fix(fix(30.1, 120.2), 4);
        ReverseGeoParam param = PoiParamFactory.buildReverseGeoParam(input);
        assertEquals("wgs84", param.coordinate_type);
        assertEquals(30.1, param.currentAddress.lat, 0);
        assertEquals(120.2, param.targetAddress.lng, 0);
        // Accuracy 5f is passed as its string form "5.0".
        assertEquals("5.0", param.userLocAccuracy);
    }

    @Test
    public void destinationPickerOpensAtDeviceFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The provider must be enabled for the simulated fix to be reported as the device's
        // location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix(31.2, 121.4));
        PoiSelectInput input = new PoiSelectInput();
        input.type = 2;
        PoiSelectParam<Object, RpcCity> param = PoiParamFactory.buildPoiSelectParam(input);
        // Type 2 is copied to addressType and selects the destination search hint.
        assertEquals(2, param.addressType);
        assertEquals(context.getString(com.didi.sdk.foundation.map.R.string.hh_map_poi_to_hint), param.searchHint);
        // The start latitude and end longitude both come from the simulated fix at 31.2, 121.4.
        assertEquals(31.2, param.startPoiAddressPair.rpcPoi.base_info.lat, 0);
        assertEquals(121.4, param.endPoiAddressPair.rpcPoi.base_info.lng, 0);
    }
}
