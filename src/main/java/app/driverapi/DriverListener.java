package app.driverapi;

import keepannotation.Keep;

/**
 * It declares no methods, so any class can implement it as a marker.
 */
@Keep
public interface DriverListener {

}
