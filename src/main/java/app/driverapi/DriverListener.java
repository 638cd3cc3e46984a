/*
 * Declares an empty listener interface that @Keep retains through code shrinking.
 */
package app.driverapi;

import androidx.annotation.Keep;

@Keep
public interface DriverListener {

}
