/*
 * Stand-in for the outside map engine (com.didi.common.map): a plain renderer that keeps what the
 * app hands it (markers, groups, camera, padding) and draws nothing.
 */
package com.didi.common.map.model.animation;

public class ScaleAnimation extends Animation {
    public final float fromX;
    public final float toX;
    public final float fromY;
    public final float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }
}
