/*
 * Null-tolerant emptiness checks, so callers need no separate null test before checking size.
 */
package util;

import java.util.Collection;
import java.util.List;

/**
 * Collection checks.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** True for null and an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        // The short-circuit skips isEmpty when the collection is null, so a null argument returns
        // true instead of throwing.
        return collection == null || collection.isEmpty();
    }

    /** True for null and an empty array. */
    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /** True for null and an empty list. */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
