package app.spi;

import android.content.Context;

import annotation.Keep2;

import java.util.Map;

/**
 * StatsReporter finds implementations through TypeRef.loadServices, and the last match receives
 * every report.
 */
@Keep2
public interface StatsSink {
    void report(Context context, int key, String requestType, int code, String errorMessage, Map requestInfo);
}
