/*
 * Replaces a null with an empty string, and strips characters a header value cannot hold.
 */
package util;

/** String helpers of the upload requests. */
public final class StringUtil {

    private StringUtil() {
    }

    public static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** The text with characters a header value may not hold (controls, non-ASCII) dropped. */
    public static String toHeaderValue(String s) {
        StringBuilder sb = new StringBuilder();
        // s must not be null. For example, "a\nb" becomes "ab" and "é" is dropped, while tabs are
        // kept.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c > '\u001f' && c < '\u007f') || c == '\t') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
