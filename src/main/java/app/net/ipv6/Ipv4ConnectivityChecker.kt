/*
 * True when any link address is IPv4. Null properties, or no addresses, give false.
 */
package app.net.ipv6

import android.net.LinkProperties
import java.net.Inet4Address

/** Whether a network has an IPv4 address of its own. */
object Ipv4ConnectivityChecker {
    fun check(linkProperties: LinkProperties?): Boolean =
        linkProperties?.linkAddresses?.any { it.address is Inet4Address } == true
}
