/* Stand-in for the outside foundation SDK's stream helpers (com.didichuxing.foundation.io). */
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.Reader;

public final class IoUtils {

    private IoUtils() {
    }

    /** Reads the reader to its end and closes it. */
    public static String read(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        try (Reader r = reader) {
            int n;
            while ((n = r.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        }
        return sb.toString();
    }
}
