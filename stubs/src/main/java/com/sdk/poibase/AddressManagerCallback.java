/*
 * Stand-in for the outside place-search SDK (com.sdk.poibase): its plain models and parameters.
 */
package com.sdk.poibase;

/** The host side of the saved-address manager. */
public interface AddressManagerCallback {
}
