/*
 * Reports one location fix, passing coordinates as doubles and the heading as a String.
 */
package app.driverapi;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * - 位置汇报者
 *
 */
@Keep
public interface LocationReporter {

    void reportLocation(Context context, double lat, double lng, String heading);

}
