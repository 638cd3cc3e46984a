/*
 * Stand-in for the outside pay SDK's sign-guide entry (an offer to sign a pay agreement).
 */
package com.kf.universal.pay.sdk.method.model;

public class SignGuideModel {
}
