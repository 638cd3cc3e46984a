/*
 * Stand-in for the outside safety SDK's capture settings: the orientation of the capture.
 */
package com.didi.safety.onesdk.business;

public class CaptureConfig {

    private final boolean vertical;

    public CaptureConfig(boolean vertical) {
        this.vertical = vertical;
    }

    public boolean isVertical() {
        return vertical;
    }
}
