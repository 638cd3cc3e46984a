/*
 * The source is always marked none and the operation is passed through unchanged; only the address
 * varies.
 */
package dropoff;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.peltelin.driver.R;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

/**
 * Builds the address shown when the drop-off lookup fails: the recommended place if the pin was
 * not dragged off it, else the bare point.
 */
public final class DropoffAddressHelper {

    public static final String SOURCE_NONE = "none";

    private DropoffAddressHelper() {
    }

    public static CommonAddressResult buildFailedAddressResult(Context context, boolean isDrag, LatLng latLng,
                                                               String operation, RpcPoi recommendPoi) {
        RpcPoi address;
        // The recommendation is used only when the pin was not dragged and the recommendation has
        // valid base info. A drag, a null recommendation or invalid base info all fall through to
        // the bare point.
        if (!isDrag && recommendPoi != null && recommendPoi.isBaseInfoValid()) {
            address = recommendPoi;
        } else {
            // The built place carries only coordinates and a display name; its other base-info
            // fields keep their defaults. latLng is read only in this branch.
            RpcPoiBaseInfo info = new RpcPoiBaseInfo();
            info.lat = latLng.latitude;
            info.lng = latLng.longitude;
            info.displayname = context.getString(R.string.map_dropoff_point_on_map);
            address = new RpcPoi(info);
        }
        CommonAddressResult result = new CommonAddressResult();
        result.setAddress(address);
        result.setOperation(operation);
        result.setSource(SOURCE_NONE);
        return result;
    }
}
