/*
 * Stand-in for the outside map engine's helper library (com.didi.hawaii): the few helpers the app
 * calls, doing their plain work (logging to android.util.Log, HTTP over okhttp3, files).
 */
package com.didi.hawaii.utils;

public final class EqualsUtil {
    private EqualsUtil() {
    }

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
