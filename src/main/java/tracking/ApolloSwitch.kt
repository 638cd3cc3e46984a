/*
 * Reads feature toggles and their experiment parameters from the toggle SDK by key, falling back
 * when a toggle has no experiment.
 */
package tracking

import com.didichuxing.apollo.sdk.Apollo
import org.json.JSONObject

object ApolloSwitch {
    fun getParams(apolloKey: String?): JSONObject? {
        val toggle = Apollo.getToggle(apolloKey)
        val experiment = toggle.getExperiment()
        val params = JSONObject()
        // With no experiment the result is an empty object, but an experiment without a params
        // entry gives null from optJSONObject.
        if (experiment == null) {
            return params
        }
        return experiment.toJsonObject().optJSONObject("params")
    }

    fun <T : Any> getParam(switchKey: String, key: String, defaultValue: T): T {
        val toggle = Apollo.getToggle(switchKey)
        val experiment = toggle.getExperiment() ?: return defaultValue
        return experiment.getParam(key, defaultValue)
    }

    fun isSwitchOn(switchKey: String): Boolean {
        val toggle = Apollo.getToggle(switchKey)
        return toggle.allow()
    }
}
