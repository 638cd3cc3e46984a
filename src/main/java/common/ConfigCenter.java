/*
 * Reads typed values from toggle experiments. It falls back to the caller's default whenever the
 * toggle is missing or off, or has no experiment.
 */
package common;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Values the speech modules read from the toggle service.
 */
public final class ConfigCenter {

    private ConfigCenter() {
    }

    /** The number param {@code key} of toggle {@code toggleName} when it is on, else the default. */
    public static double getDouble(String toggleName, String key, double defaultValue) {
        IToggle toggle = Apollo.getToggle(toggleName);
        IExperiment experiment = toggle != null && toggle.allow() ? toggle.getExperiment() : null;
        if (experiment == null) {
            return defaultValue;
        }
        // The param comes back either as a Number or as something else. A Number converts
        // directly; anything else is parsed as text, so "0.5" gives 0.5 and "abc" gives the
        // default.
        Object value = experiment.getParam(key, defaultValue);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
