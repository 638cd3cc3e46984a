/*
 * setApolloName reads the toggle once and overwrites the switches, and the getters return the
 * values from the last read. The fields are volatile so that other threads see those writes.
 */
package app.net.ipv6

import com.didichuxing.apollo.sdk.Apollo

/**
 * The IPv6 mapping switches, from the Apollo toggle named by setApolloName: the toggle turns the
 * mapping on; its params "ipv6" (1), "ipv4" (0) and "nat64" (1) pick the detection checks.
 */
object ConfigSettings {
    @Volatile private var enabled = false
    @Volatile private var ipv6Enabled = true
    @Volatile private var ipv4Enabled = false
    @Volatile private var nat64Enabled = true

    fun setApolloName(name: String) {
        val toggle = Apollo.getToggle(name)
        enabled = toggle.allow()
        // Without an experiment, enabled still updates but the three checks keep their last
        // values. Only exactly 1 turns a check on, so an "ipv4" of 2 leaves it off.
        val experiment = toggle.getExperiment() ?: return
        ipv6Enabled = experiment.getInt("ipv6", 1) == 1
        ipv4Enabled = experiment.getInt("ipv4", 0) == 1
        nat64Enabled = experiment.getInt("nat64", 1) == 1
    }

    fun isEnabled() = enabled
    fun isIpv6Enabled() = ipv6Enabled
    fun isIpv4Enabled() = ipv4Enabled
    fun isNat64Enabled() = nat64Enabled
}
