package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The answer of the dBan service.
 */
public class DBanResponse extends BaseNetResponse {
}
