/*
 * Stand-in for the outside map engine's helper library (com.didi.hawaii): the few helpers the app
 * calls, doing their plain work (logging to android.util.Log, HTTP over okhttp3, files).
 */
package com.didi.hawaii.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ByteUtil {
    private ByteUtil() {
    }

    /** Writes the bytes to the file (appending or not); the count written, or -1 on failure. */
    public static int writeToFile(byte[] data, File file, boolean append) {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            return data.length;
        } catch (IOException e) {
            return -1;
        }
    }
}
