/*
 * Implementations get link properties that may be null and answer true or false.
 */
package app.net.ipv6

import android.net.LinkProperties

/** Tells whether a network carries only IPv6 addresses. */
interface IpOnlyFilter {
    fun isIpv6Only(linkProperties: LinkProperties?): Boolean
}
