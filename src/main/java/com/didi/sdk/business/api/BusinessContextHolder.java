/*
 * A static shortcut to the BusinessContext singleton; it keeps no state of its own and cannot be
 * instantiated.
 */
package com.didi.sdk.business.api;

/**
 * Hands out the one {@link BusinessContext}.
 */
public final class BusinessContextHolder {

    private BusinessContextHolder() {
    }

    public static BusinessContext getBusinessContext() {
        return BusinessContext.getInstance();
    }
}
