package com.didi.sdk.business.core.sfc.pre.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The travel server's answer; only errno and errmsg are read.
 */
public class SFCChangeRouteResponse extends BaseNetResponse {
}
