/*
 * Stand-in for the offline package SDK (com.didichuxing.pkg.download): packages are files under a
 * root directory, a resource "scheme://host/path" being the file root/host/path.
 */
package com.didichuxing.pkg.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class OfflinePkgMgr {

    private static final OfflinePkgMgr INSTANCE = new OfflinePkgMgr();

    private volatile File root;

    public static OfflinePkgMgr getInstance() {
        return INSTANCE;
    }

    public void init(File root) {
        this.root = root;
    }

    public boolean isInitialized() {
        return root != null;
    }

    /** A stream of the packaged file for the URL (without query), or null when none is packaged. */
    public InputStream getPkgOffline(String url) {
        File dir = root;
        if (dir == null || url == null) {
            return null;
        }
        int scheme = url.indexOf("://");
        File file = new File(dir, scheme == -1 ? url : url.substring(scheme + 3));
        try {
            return file.isFile() ? new FileInputStream(file) : null;
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
