/*
 * A mutable record that the detector fills through plain setters. The hasNat64Prefix flag and the
 * prefix string are set separately. snapshot() gives readers a copy, so that later detection
 * writes do not change what they hold.
 */
package app.net.ipv6

import java.util.concurrent.CopyOnWriteArrayList

/** What IpStackDetector found about the current network; Ipv6Mapper reads a snapshot of it. */
class IpStackResult {
    private var ipv6Only = false
    private var ipv4Only = false
    private var nat64Found = false
    private var prefix = ""
    /**
     * The list is copy-on-write, so addDebugInfo may run while ipv6Detail or snapshot is iterating
     * it.
     */
    private val debug = CopyOnWriteArrayList<String>()

    fun setIpv6Only(value: Boolean) { ipv6Only = value }
    fun isIpv6Only() = ipv6Only
    fun setIpv4Only(value: Boolean) { ipv4Only = value }
    fun isIpv4Only() = ipv4Only
    fun setHasNat64Prefix(value: Boolean) { nat64Found = value }
    fun hasNat64Prefix() = nat64Found
    fun setNat64Prefix(value: String) { prefix = value }
    fun nat64Prefix() = prefix

    fun addDebugInfo(info: String) {
        debug.add(info)
    }

    /**
     * A fresh result reads "ipv6Only=false nat64=false prefix= debug=[]".
     */
    fun ipv6Detail() = "ipv6Only=$ipv6Only nat64=$nat64Found prefix=$prefix debug=$debug"

    fun ipv4Detail() = "ipv4Only=$ipv4Only"

    /** A copy that later changes to this result do not touch. */
    fun snapshot() = IpStackResult().also {
        it.ipv6Only = ipv6Only
        it.ipv4Only = ipv4Only
        it.nat64Found = nat64Found
        it.prefix = prefix
        it.debug.addAll(debug)
    }

    companion object {
        fun empty() = IpStackResult()
    }
}
