/*
 * Receives one statistics report; StatsReporter passes its url argument as requestType.
 */
package app.spi;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public interface StatsSink {
    void report(Context context, int key, String requestType, int code, String errorMessage, Map requestInfo);
}
