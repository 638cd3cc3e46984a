/*
 * Stand-in for the IP stack SDK's NAT64 prefix finder (com.didiglobal.teemo.ipstack): the
 * network's own NAT64 prefix when it reports one, else the RFC 7050 lookup of ipv4only.arpa
 * (an IPv6 answer ending in 192.0.0.170/171 gives the /96 prefix).
 */
package com.didiglobal.teemo.ipstack;

import android.net.IpPrefix;
import android.net.LinkProperties;

import java.net.Inet6Address;
import java.net.InetAddress;

public class Nat64PrefixUtil {

    private String prefix = "";
    private String debugInfo = "";

    public boolean detectPrefix(LinkProperties linkProperties) {
        IpPrefix own = linkProperties == null ? null : linkProperties.getNat64Prefix();
        if (own != null) {
            prefix = format96(own.getAddress().getAddress());
            debugInfo = "link prefix " + own;
            return true;
        }
        try {
            for (InetAddress address : InetAddress.getAllByName("ipv4only.arpa")) {
                byte[] b = address.getAddress();
                if (address instanceof Inet6Address && (b[12] & 0xff) == 192 && b[13] == 0 && b[14] == 0
                        && ((b[15] & 0xff) == 170 || (b[15] & 0xff) == 171)) {
                    prefix = format96(b);
                    debugInfo = "ipv4only.arpa " + address.getHostAddress();
                    return true;
                }
            }
            debugInfo = "no NAT64 answer";
        } catch (Exception e) {
            debugInfo = "lookup failed: " + e.getMessage();
        }
        return false;
    }

    /** The first 96 bits as text that four more hex digits, "hhhh:hhhh", complete: "64:ff9b::". */
    private static String format96(byte[] b) {
        int[] groups = new int[6];
        int last = -1;
        for (int i = 0; i < 6; i++) {
            groups[i] = ((b[2 * i] & 0xff) << 8) | (b[2 * i + 1] & 0xff);
            if (groups[i] != 0) {
                last = i;
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <= last; i++) {
            sb.append(Integer.toHexString(groups[i])).append(':');
        }
        if (last < 0) {
            return "::";
        }
        return last < 5 ? sb.append(':').toString() : sb.toString();
    }

    public String prefix() {
        return prefix;
    }

    public String debugInfo() {
        return debugInfo;
    }
}
