/*
 * Stand-in for the outside toggle SDK (Apollo): the parameters of a toggle's experiment.
 * The obfuscated names are the SDK's own, kept as the app calls them.
 */
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

public interface IExperiment {

    /** The parameter converted to the type of {@code defaultValue}; the default when absent. */
    <T> T getParam(String key, T defaultValue);

    String getString(String key, String defaultValue);

    int getInt(String key, int defaultValue);

    String sixtyonemcxdb(String key, String defaultValue);

    int sixtyonemcxdb(String key, int defaultValue);

    long sixtyonemcxdb(String key, long defaultValue);

    float sixtyonemcxdb(String key, float defaultValue);

    /** {"name": ..., "params": {...}}. */
    JSONObject toJsonObject();
}
