/*
 * Stand-in for the outside toggle SDK (Apollo): the parameters of a toggle's experiment.
 */
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

public interface IExperiment {

    /** The parameter converted to the type of {@code defaultValue}; the default when absent. */
    <T> T getParam(String key, T defaultValue);

    String getString(String key, String defaultValue);

    int getInt(String key, int defaultValue);

    /** {"name": ..., "params": {...}}. */
    JSONObject toJsonObject();
}
