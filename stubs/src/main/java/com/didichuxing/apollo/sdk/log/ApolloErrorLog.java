/*
 * Stand-in for the outside toggle SDK (Apollo): an error record the SDK hands to the app's
 * reporter.
 */
package com.didichuxing.apollo.sdk.log;

import java.util.Map;

public class ApolloErrorLog {

    private final String error;
    private final Map<String, Object> params;

    public ApolloErrorLog(String error, Map<String, Object> params) {
        this.error = error;
        this.params = params;
    }

    /** The error key. */
    public String getError() {
        return error;
    }

    /** The record's fields. */
    public Map<String, Object> getParams() {
        return params;
    }
}
