/*
 * A null collection counts as empty, so callers can test for both with one call.
 */
package com.sdk.address.fastframe;

import java.util.Collection;

/**
 * Collection checks for the address pages.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
