/*
 * Stand-in for the outside pay SDK's results of a third-party payment.
 */
package com.kf.universal.pay.sdk.model;

public enum ThirdPayResult {
    PAY_SUCCESS,
    PAY_FAIL,
    PAY_CANCEL,
    NOT_SUPPORT
}
