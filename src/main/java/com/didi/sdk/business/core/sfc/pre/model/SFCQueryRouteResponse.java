/*
 * Maps the key routeDialogModel, since the field has no SerializedName, to a dialog model that
 * stays null when the key is absent.
 */
package com.didi.sdk.business.core.sfc.pre.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The travel server's answer to dQueryRoute: the route dialog to show, if any.
 */
public class SFCQueryRouteResponse extends BaseNetResponse {
    public SFCRouteDialogModel routeDialogModel;
}
