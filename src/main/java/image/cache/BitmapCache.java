/*
 * Serves decoded bitmaps from two cache levels: an in-memory LruCache2 keyed by the caller's key,
 * and a DiskCache keyed by the string that the Host's resolveKey returns. A lookup tries memory
 * first, then reads the disk entry's bytes and decodes them through the Host, putting any result
 * into memory. Every method that touches memoryCache is synchronized on the instance.
 */
package image.cache;

import android.graphics.Bitmap;

import com.didi.hawaii.task.MapTask;
import com.didi.hawaii.utils.StringUtil;
import com.didi.map.common.DiskCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapCache {
    public LruCache2<String, Bitmap> memoryCache;
    public DiskCache diskCache;
    public Host host;
    public BitmapCache(Host host) {
        this.host = host;
        // The limit counts entries, not bytes, because LruCache2 evicts once its entry count
        // reaches maxSize.
        memoryCache = new LruCache2<>(host.getMaxSize());
        diskCache = host.getDiskCache();
    }

    public interface Host {
        public String resolveKey(String key);
        public DiskCache getDiskCache();
        public Bitmap decodeBitmap(byte[] data);
        public int getMaxSize();
    }

    public synchronized Bitmap get(String key) {
        Bitmap bitmap = getCached(key);
        if (bitmap != null) return bitmap;
        // On a memory miss, the lookup falls through to disk; a null from readFromDisk or from the
        // decoder leaves bitmap null, so nothing is cached and null is returned.
        byte[] data = readFromDisk(key);
        if (data != null) {
            bitmap = host.decodeBitmap(data);
        }
        if (bitmap != null) {
            memoryCache.put(key, bitmap);
        }
        return bitmap;
    }

    public final byte[] readFromDisk(String key) {
        byte[] data = null;
        // Disk entries use the resolved key, and an empty resolved key skips the read entirely.
        key = host.resolveKey(key);
        if (StringUtil.isEmpty(key)) {
            return null;
        }

        InputStream entryStream = diskCache.openInputStream(key);
        if (entryStream == null) {
            return null;
        }

        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // The whole entry is copied in 1024-byte chunks; if reading throws, data stays null
            // and the finally block still closes the stream.
            while ((len = entryStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            data = outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                entryStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public synchronized void clearMemory() {
        memoryCache.clear();
    }

    public static DiskCache getDiskCache(BitmapCache cache) {
        return cache.diskCache;
    }

    public synchronized Bitmap getCached(String key) {
        if (key == null) {
            return null;
        }

        return memoryCache.get(key);
    }

    public synchronized Bitmap decodeAndSave(String key, final byte[] data, boolean onlyMemory) {
        Bitmap bitmap = null;
        // With onlyMemory set, both the memory lookup and the null-data check are skipped, so data
        // is always decoded and the result replaces any bitmap cached under the key.
        if (!onlyMemory) {
            bitmap = getCached(key);
            if (bitmap != null) return bitmap;
            if (data == null) return bitmap;
        }
        bitmap = host.decodeBitmap(data);
        if (bitmap == null) return null;
        memoryCache.put(key, bitmap);
        if (!onlyMemory) {
            // The disk key is resolved here, and the MapTask stores the raw bytes rather than the
            // bitmap, so get can later decode them again.
            final String diskKey = host.resolveKey(key);
            new MapTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... params) {
                    getDiskCache(BitmapCache.this).save(diskKey, data);
                    return null;
                }
            }.execute();
        }
        return bitmap;
    }

    /**
     * This is the memory-only counterpart of decodeAndSave: it returns a cached bitmap if present,
     * otherwise it decodes data and caches the result without touching disk.
     */
    public synchronized Bitmap decodeAndCache(String key, byte[] data) {
        Bitmap bitmap = getCached(key);
        if (bitmap != null) return bitmap;
        bitmap = host.decodeBitmap(data);
        if (bitmap == null) return null;
        memoryCache.put(key, bitmap);
        return bitmap;
    }

    public synchronized void removeBitmap(String key) {
        memoryCache.remove(key);
    }
}
