// Stands in for the map engine's disk cache (com.didi.map.common.DiskCache), which is not served:
// one file per key under a directory.
package com.didi.map.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DiskCache {
    private final File dir;

    public DiskCache(File dir) {
        this.dir = dir;
    }

    /** The entry's stream, or null when the key has no entry. */
    public InputStream openInputStream(String key) {
        try {
            return new FileInputStream(new File(dir, key));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public boolean save(String key, byte[] data) {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
