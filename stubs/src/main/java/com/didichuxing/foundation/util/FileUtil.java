/* Stand-in for the outside foundation SDK's file helpers (com.didichuxing.foundation.util). */
package com.didichuxing.foundation.util;

import java.io.File;

public final class FileUtil {

    private FileUtil() {
    }

    /** Deletes a file or a directory with all it holds; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }
}
