package com.didi.sdk.foundation.map.poi;

import com.didi.sdk.business.api.AccountProvider;
import com.sdk.poibase.PoiUserInfoCallback;

/**
 * Tells the place SDK who the signed-in driver is.
 */
public class PoiUserInfoCallbackImpl implements PoiUserInfoCallback {

    @Override
    public String getUid() {
        return AccountProvider.getInstance().getUid();
    }
}
