/*
 * Wraps system service lookup so that a null context or a runtime exception gives null. It also
 * renders InetAddress values as text without the IPv6 scope. getService and getIpAddressString
 * only forward to the other two methods.
 */
package com.peltelin.driver.util;

import android.content.Context;

import java.net.InetAddress;

/**
 * System services and address text, each looked up where it is asked for.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    /** The system service by name, or null when the context is null or the lookup fails. */
    public static Object getSystemService(Context context, String name) {
        if (context == null) {
            return null;
        }
        try {
            // Only RuntimeException is caught; the caller still has to cast the result, which is
            // null for an unknown service name.
            return context.getSystemService(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Object getService(Context context, String name) {
        return getSystemService(context, name);
    }

    /** The address as text, without an IPv6 scope ("%wlan0"); null for none. */
    public static String ipToString(InetAddress address) {
        if (address == null) {
            return null;
        }
        String text = address.getHostAddress();
        if (text == null) {
            return null;
        }
        // For example, "fe80::1%wlan0" becomes "fe80::1"; IPv4 text has no '%' and passes through
        // unchanged.
        int scope = text.indexOf('%');
        return scope < 0 ? text : text.substring(0, scope);
    }

    public static String getIpAddressString(InetAddress address) {
        return ipToString(address);
    }
}
