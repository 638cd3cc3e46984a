/*
 * Reports a link as IPv6-only when at least one address has a non-empty string form and every such
 * address is IPv6; null properties or no usable addresses give false.
 */
package app.net.ipv6

import android.net.LinkProperties
import com.peltelin.driver.util.ServiceLocator
import java.net.Inet6Address

object Ipv6OnlyChecker : IpOnlyFilter {
    override fun isIpv6Only(linkProperties: LinkProperties?): Boolean {
        if (null == linkProperties) {
            return false
        }
        var hasIpv6 = false

        val addrCopy = linkProperties.linkAddresses.map { it.address }
        for (addr in addrCopy) {
            val ipString = ServiceLocator.ipToString(addr)
            if (ipString.isNullOrEmpty()) {
                continue
            }
            if (addr is Inet6Address) {
                hasIpv6 = true
            } else {
                return false
            }
        }
        return hasIpv6
    }
}
