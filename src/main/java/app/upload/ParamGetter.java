/*
 * Single-method source from which callers obtain the current driver status.
 */
package app.upload;

import com.didi.map.sdk.proto.driver.DriverStatus;

public interface ParamGetter {
    DriverStatus getDriverStatus();
}
