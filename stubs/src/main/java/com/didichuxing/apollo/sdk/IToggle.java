/*
 * Stand-in for the outside toggle SDK (Apollo): a named switch, on or off, with its experiment.
 */
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

public interface IToggle {

    boolean allow();

    boolean isAllow();

    /** The experiment of an allowed toggle; null when the toggle is off. */
    IExperiment getExperiment();

    JSONObject toJsonObject();
}
