/*
 * Probes the current network's IP stack and publishes the outcome for address mapping. detect
 * fills one IpStackResult through an IPv6-only check, an IPv4 check and NAT64 prefix discovery.
 * Its finally block always stores a snapshot in Ipv6Mapper.result, so early returns and caught
 * errors still replace the previous result.
 */
package app.net.ipv6

import android.net.LinkProperties
import com.didiglobal.teemo.ipstack.Nat64PrefixUtil

/**
 * Detects the IP stack of the current network and stores the result in [Ipv6Mapper].
 */
object IpStackDetector {

    fun detect(linkProperties: LinkProperties?) {
        val result = IpStackResult()
        try {
            if (ConfigSettings.isIpv6Enabled()) {
                result.setIpv6Only(Ipv6OnlyChecker.isIpv6Only(linkProperties))
                // With IPv6 checking on, later steps run only for an IPv6-only network; otherwise
                // the partial result is published.
                if (!result.isIpv6Only()) {
                    return
                }
            }
            if (ConfigSettings.isIpv4Enabled()) {
                result.setIpv4Only(Ipv4ConnectivityChecker.check(linkProperties))
                if (result.isIpv4Only()) {
                    return
                }
            }

            val prefixUtil = Nat64PrefixUtil()

            result.setHasNat64Prefix(prefixUtil.detectPrefix(linkProperties))
            // A disabled NAT64 switch clears the flag, but the discovered prefix is still
            // recorded.
            if (!ConfigSettings.isNat64Enabled()) {
                result.setHasNat64Prefix(false)
            }
            result.setNat64Prefix(prefixUtil.prefix())
            result.addDebugInfo(prefixUtil.debugInfo())
        } catch (e: Throwable) {
            result.addDebugInfo(e.message ?: "")
        } finally {
            Ipv6Mapper.result = result.snapshot()
        }
    }
}
