/*
 * Stand-in for the outside toggle SDK (Apollo): a log record the SDK hands to the app's reporter.
 */
package com.didichuxing.apollo.sdk.log;

import java.util.Map;

public class ApolloLog {

    private final Map<String, Object> params;

    public ApolloLog(Map<String, Object> params) {
        this.params = params;
    }

    /** The record's fields. */
    public Map<String, Object> getParams() {
        return params;
    }
}
