/*
 * Turns a level number into a z-index by multiplying it by a fixed band of 100.
 */
package util;

/**
 * Marker z-order bands: each level sits above every marker of a lower level.
 */
public final class MarkerZoomUtil {

    public static final int LEVEL_BAND = 100;

    private MarkerZoomUtil() {
    }

    public static int getLevel(int level) {
        // For example, level 3 gives 300. Markers offset by less than 100 within a band stay below
        // level 4.
        return level * LEVEL_BAND;
    }
}
