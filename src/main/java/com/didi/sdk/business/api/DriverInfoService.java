/*
 * A singleton that holds the admission state in a volatile field, so a set on one thread is seen
 * by the next get on any other thread. The state starts as NOT_ACCESSED.
 */
package com.didi.sdk.business.api;

/** The signed-in driver's standing; the account flow sets it, the net layer reads it. */
public final class DriverInfoService {

    private static final DriverInfoService INSTANCE = new DriverInfoService();

    private volatile AccessState accessState = AccessState.NOT_ACCESSED;

    public static DriverInfoService getInstance() {
        return INSTANCE;
    }

    public AccessState getAccessState() {
        return accessState;
    }

    public void setAccessState(AccessState accessState) {
        this.accessState = accessState;
    }

    /** Whether the driver has passed admission (signed in and accepted). */
    public enum AccessState {
        NOT_ACCESSED,
        ACCESSED;

        public boolean isAccessed() {
            return this == ACCESSED;
        }
    }
}
