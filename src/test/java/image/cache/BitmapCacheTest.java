/*
 * Tests a bitmap cache that has a size-limited memory layer over a disk cache. The test Host
 * supplies the disk directory and decoding, turns "a" into the file name "img_a", and caps memory
 * at two entries. getCached reads memory only, while get falls back to disk and puts the result
 * back into memory.
 */
package image.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.didi.map.common.DiskCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapCacheTest {
    private final File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bitmaps");
    private final BitmapCache cache = new BitmapCache(new BitmapCache.Host() {
        private final DiskCache disk = new DiskCache(dir);

        public String resolveKey(String key) { return "img_" + key; }
        public DiskCache getDiskCache() { return disk; }
        public Bitmap decodeBitmap(byte[] data) { return BitmapFactory.decodeByteArray(data, 0, data.length); }
        // A cap of 2 means a third entry evicts the least recently used one.
        public int getMaxSize() { return 2; }
    });

    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void savesToDiskAndReadsBackAfterClear() throws Exception {
        // The disk write completes after decodeAndSave returns, so the loop polls for the file for
        // up to 100 × 20 ms, about two seconds.
        assertNotNull(cache.decodeAndSave("a", png(), false));
        File file = new File(dir, "img_a");
        for (int i = 0; i < 100 && !file.exists(); i++) {
            Thread.sleep(20);
        }
        // With memory cleared, getCached misses while get reloads "a" from disk, and getCached
        // then hits.
        cache.clearMemory();
        assertNull(cache.getCached("a"));
        assertNotNull(cache.get("a"));
        assertNotNull(cache.getCached("a"));

        // With true as the last argument, no "img_b" file is expected even after a 100 ms wait.
        cache.decodeAndSave("b", png(), true);
        // removeBitmap drops "a" from memory only; its disk file stays.
        cache.removeBitmap("a");
        Thread.sleep(100);
        assertFalse(new File(dir, "img_b").exists());
        assertNull(cache.getCached("a"));
        assertTrue(file.exists());
    }

    @Test
    public void leastRecentlyUsedGoesFirst() {
        cache.decodeAndCache("a", png());
        cache.decodeAndCache("b", png());
        // Reading "a" makes it the most recent entry, so adding "c" evicts "b" instead of "a".
        cache.getCached("a");
        cache.decodeAndCache("c", png());

        assertNull(cache.getCached("b"));
        assertNotNull(cache.getCached("a"));
    }
}
