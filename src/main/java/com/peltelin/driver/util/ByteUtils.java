/*
 * Decodes with the platform default charset, so the same bytes can read differently on devices
 * with another default.
 */
package com.peltelin.driver.util;

/**
 * Byte helpers.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** The bytes read as text in the platform charset. */
    public static String bytesToString(byte[] bytes) {
        return new String(bytes);
    }
}
