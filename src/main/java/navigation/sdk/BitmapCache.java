/*
 * Loads asset images on first request and keeps up to 32 decoded bitmaps keyed by asset path.
 */
package navigation.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmaps decoded from the app's assets, kept by path; null when the asset is missing.
 */
public class BitmapCache {
    public final Context context;
    /**
     * No sizeOf override, so 32 counts bitmaps, not bytes.
     */
    public final LruCache<String, Bitmap> cache = new LruCache<>(32);

    public BitmapCache(Context context) {
        this.context = context;
    }

    public Bitmap get(String path) {
        Bitmap bitmap = cache.get(path);
        if (bitmap == null) {
            try (InputStream in = context.getAssets().open(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                NaviLog.log("BitmapCache", "no asset " + path);
            }
            // A missing asset is logged; it and an undecodable one return null uncached, so later
            // calls try again.
            if (bitmap != null) {
                cache.put(path, bitmap);
            }
        }
        return bitmap;
    }
}
