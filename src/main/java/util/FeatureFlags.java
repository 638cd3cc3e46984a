/*
 * Reads the departure name-split toggle from Apollo each time it is asked, so the result follows
 * the current toggle state.
 */
package util;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * Map features switched by toggles.
 */
public final class FeatureFlags {

    public static final String SPLIT_NAME_TOGGLE = "map_departure_split_name";

    private FeatureFlags() {
    }

    /** Whether pickup names are split by TextWrapUtil.splitText rather than folded by wrapText. */
    public static boolean isSplitNameEnabled() {
        return Apollo.getToggle(SPLIT_NAME_TOGGLE).allow();
    }
}
