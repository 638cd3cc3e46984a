/*
 * Stand-in for the outside place-search SDK (com.sdk.poibase): its plain models and parameters.
 */
package com.sdk.poibase;

/** Who is asking: the host tells the SDK its user. */
public interface PoiUserInfoCallback {
    String getUid();
}
