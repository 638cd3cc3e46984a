/*
 * One eagerly created singleton holding a volatile flag, so a value set on one thread is seen by
 * readers on other threads. The flag starts false (offline) until it is set.
 */
package driverstate;

/**
 * Whether the driver is at work (online), as last set.
 */
public final class DriverStateManager {

    private static final DriverStateManager INSTANCE = new DriverStateManager();

    private volatile boolean driverOnline;

    private DriverStateManager() {
    }

    public static DriverStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isDriverOnline() {
        return driverOnline;
    }

    public void setDriverOnline(boolean driverOnline) {
        this.driverOnline = driverOnline;
    }
}
