/*
 * Supplies a single integer status code; @Keep retains it through shrinking.
 */
package app.driverapi;

import androidx.annotation.Keep;

/**
 * - 司机状态提供者
 *
 */
@Keep
public interface StatusProvider {

    int getStatusCode();
}
