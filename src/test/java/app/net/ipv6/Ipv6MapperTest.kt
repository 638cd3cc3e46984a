/*
 * Checks that Ipv6Mapper rewrites an IPv4 address into the link's NAT64 prefix only when
 * IpStackDetector has seen an IPv6-only link. Each test switches on the ipv6_map toggle and points
 * ConfigSettings at it. It then runs detect on a LinkProperties and maps one address. Detection
 * has to come before mapping, because the mapper works from the result that detect stored.
 */
package app.net.ipv6

import android.net.IpPrefix
import android.net.LinkAddress
import android.net.LinkProperties
import com.didichuxing.apollo.sdk.Apollo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class Ipv6MapperTest {

    @After
    fun tearDown() {
        // The toggles and the mapper's stored result both outlive a test, so both are cleared.
        // Otherwise one test's link could decide the next test's mapping.
        Apollo.clear()
        Ipv6Mapper.resetResult()
    }

    @Test
    fun ipv6OnlyNetworkWithNat64PrefixMapsIpv4() {
        Apollo.setToggle("ipv6_map", true, emptyMap())
        assertIpv6OnlyLinkMapsIpv4()
    }

    @Test
    fun ipv6OnlyNetworkMapsIpv4WithBothChecksEnabled() {
        // The extra toggle parameters, with both checks set to 1, must not change the outcome for
        // an IPv6-only link.
        Apollo.setToggle("ipv6_map", true, mapOf("ipv6" to 1, "ipv4" to 1))
        assertIpv6OnlyLinkMapsIpv4()
    }

    private fun assertIpv6OnlyLinkMapsIpv4() {
        ConfigSettings.setApolloName("ipv6_map")
        val link = LinkProperties().apply {
            addLinkAddress(LinkAddress("2001:db8::1/64"))
            setNat64Prefix(IpPrefix("64:ff9b::/96"))
        }
        IpStackDetector.detect(link)

        val mapped = Ipv6Mapper.mapAddresses(listOf(InetAddress.getByName("1.2.3.4")))

        assertEquals(InetAddress.getByName("64:ff9b::102:304"), mapped[0])
    }

    @Test
    fun dualStackNetworkKeepsIpv4() {
        Apollo.setToggle("ipv6_map", true, emptyMap())
        ConfigSettings.setApolloName("ipv6_map")
        val link = LinkProperties().apply {
            addLinkAddress(LinkAddress("2001:db8::1/64"))
            // The IPv4 address makes the link dual stack, so the mapper returns the address
            // unchanged even though a NAT64 prefix is set.
            addLinkAddress(LinkAddress("10.0.0.2/24"))
            setNat64Prefix(IpPrefix("64:ff9b::/96"))
        }
        IpStackDetector.detect(link)

        val v4 = InetAddress.getByName("1.2.3.4")
        assertEquals(v4, Ipv6Mapper.mapAddresses(listOf(v4))[0])
    }
}
