/*
 * Static helpers that wrap single library calls behind Object parameters, casting each argument to
 * the type the call needs: cipher lookup, init and doFinal, Base64 encoding, string bytes,
 * equality, hashing and class lookup. A wrongly typed argument fails with ClassCastException. A
 * cipher is used by calling getCipher, then initCipher, then doFinal.
 */
package app.core;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具类
 */

public final class CryptoUtil {

    public static byte[] doFinal(Object object, Object input) throws BadPaddingException, IllegalBlockSizeException {
        return ((Cipher) object).doFinal((byte[]) input);
    }

    public static byte[] toBytes(Object object) {
        // Encodes with the platform default charset.
        return ((String) object).getBytes();
    }

    public static void initCipher(Object object, int operation, Object key, Object params) throws InvalidAlgorithmParameterException, InvalidKeyException {
        ((Cipher) object).init(operation, (Key) key, (AlgorithmParameterSpec) params);
    }

    public static String base64Encode(Object object, int flags) {
        return Base64.encodeToString((byte[]) object, flags);
    }

    public static Cipher getCipher(Object object) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance((String) object);
    }

    public static boolean isEqual(Object obj1, Object obj2) {
        return obj1.equals(obj2);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * Builds a string of size chars, each being src[offset + i] XORed with xor and cast to char.
     * Requires offset + size to lie within src.
     */
    public static String fromXoredShorts(short[] src, int offset, int size, int xor) {
        char[] chars = new char[size];
        int i = 0;
        while (i < size) {
            chars[i] = (char) (src[offset + i] ^ xor);
            i++;
        }
        return new String(chars);
    }

    public static String stringOf(Object object) {
        return object.toString();
    }

    public static boolean isEnabled() {
        // Returns false unconditionally.
        return false;
    }

    public static SecretKeySpec getSecretKey() throws Exception {
        // Delegates key creation entirely to SecretKeys.create and passes on any exception it
        // throws.
        return SecretKeys.create();
    }

    public static Class classOf(Object object) {
        return object.getClass();
    }

    public static int counter = 0;

}
