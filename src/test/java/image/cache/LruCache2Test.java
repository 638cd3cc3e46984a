package image.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Tests the LRU order after a remove and re-put, and eviction when the capacity is one.
 */
public class LruCache2Test {

    @Test
    public void removedKeyPutBackSurvivesEviction() {
        LruCache2<String, String> cache = new LruCache2<>(2);
        cache.put("a", "1");
        cache.put("b", "2");
        // After removing and re-putting "a", it is newer than "b". Adding "c" to the full cache
        // then evicts "b" and keeps "a" with its new value "3".
        cache.remove("a");
        cache.put("a", "3");
        cache.put("c", "4");

        assertEquals("3", cache.get("a"));
        assertNull(cache.get("b"));
    }

    @Test
    public void singleSlotCacheReplacesItsOnlyEntry() {
        LruCache2<String, String> cache = new LruCache2<>(1);
        cache.put("a", "1");
        // With capacity 1, each put replaces the only entry.
        cache.put("b", "2");

        assertNull(cache.get("a"));
        assertEquals("2", cache.get("b"));
    }
}
