/*
 * Plain order holder with public fields; validity depends only on mOrderId, not on mTravelId.
 */
package com.peltelin.driver.order_serving.serving.model;

import android.text.TextUtils;

/**
 * An order the driver is serving: its id and the trip (travel) it belongs to.
 */
public class NOrderInfo {

    public String mOrderId;
    public String mTravelId;

    public String getTravelId() {
        return mTravelId;
    }

    /** An order is valid once it has an id. */
    public boolean isOrderValid() {
        // Null and empty strings are both invalid.
        return !TextUtils.isEmpty(mOrderId);
    }
}
