/*
 * Holds one immutable int set in the constructor; the public field and its getter return the same
 * value.
 */
package settings;

/**
 * Settings of the destination guide drawing.
 */
public class GuideSettings {

    /** 0 leaves the destination region plain; any other mode highlights it. */
    public final int regionHighlightMode;

    public GuideSettings(int regionHighlightMode) {
        this.regionHighlightMode = regionHighlightMode;
    }

    public int getRegionHighlightMode() {
        return regionHighlightMode;
    }
}
