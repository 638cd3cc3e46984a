/*
 * Callback that receives a map of string parameters keyed by string names.
 */
package app.callback;

import java.util.Map;

public interface ParamsListener {
    void onParams(Map<String, String> params);
}
