/* Stand-in for the outside foundation SDK's stream helpers (com.didichuxing.foundation.util). */
package com.didichuxing.foundation.util;

import java.io.Closeable;

public final class IoUtil {

    private IoUtil() {
    }

    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
            // quietly
        }
    }
}
