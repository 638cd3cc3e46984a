/*
 * Deprecated interface, kept through code shrinking, that answers a driver's name, verification
 * state and online state.
 */
package app.driverapi;

import androidx.annotation.Keep;

/**
 * - 司机信息提供者
 *
 */
@Deprecated
@Keep
public interface DriverInfoProvider {

    String  getDriverName();
    boolean isDriverVerified();
    boolean isDriverOnline();

}
