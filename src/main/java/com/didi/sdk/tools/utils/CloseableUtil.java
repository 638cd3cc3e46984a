package com.didi.sdk.tools.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing without the checked exception.
 */
public final class CloseableUtil {

    private CloseableUtil() {
    }

    /** Closes {@code closeable} if not null, ignoring a failure; returns null to clear the caller's reference. */
    public static Closeable closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with it
            }
        }
        return null;
    }
}
