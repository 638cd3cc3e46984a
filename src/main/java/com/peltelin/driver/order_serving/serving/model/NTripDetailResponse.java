package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The answer of dGetOrderFinalDetail/index.
 */
public class NTripDetailResponse extends BaseNetResponse {
}
