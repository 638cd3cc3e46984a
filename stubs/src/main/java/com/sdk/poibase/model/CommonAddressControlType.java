/*
 * Stand-in for the outside place-search SDK (com.sdk.poibase): its plain models and parameters.
 */
package com.sdk.poibase.model;

/** Whether the place page shows the saved addresses. */
public final class CommonAddressControlType {
    public static final int HIDE_COMMON_ADDRESS_VIEW = 0;
    public static final int SHOW_COMMON_ADDRESS_VIEW = 1;

    private CommonAddressControlType() {
    }
}
