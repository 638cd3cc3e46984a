/*
 * Stand-in for the outside map place-picker library (com.didi.sdk.map.common.base): its page
 * callback, address result and place bubble, kept as plain objects.
 */
package com.didi.sdk.map.common.base;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;

/** What a map page hears from its pin. */
public interface MapPageCallback {
    void onAddressChanged(CommonAddressResult address);

    void onFetchAddressSuccess(CommonAddressResult address);

    void onFetchAddressFailed(LatLng latLng, String operation);

    void onCameraMoveStart();

    void onCameraMove(LatLng pinLocation, String coType);

    int getPageMode();
}
