/*
 * Hashes the text's UTF-8 bytes with MD5 and writes each byte as two hex digits. Null input and a
 * missing MD5 provider both give "".
 */
package com.peltelin.driver.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests.
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    /** The md5 of the text as 32 lower-case hex digits; "" for null. */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x pads to two digits: byte 0x0a gives "0a" and byte -1 gives "ff", so 16
                // bytes make 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
