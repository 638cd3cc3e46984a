/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

/** A filled polygon with a border. */
public class FenceOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int strokeColor;
    private int fillColor;
    private float strokeWidth;
    private float zIndex;
    private boolean visible = true;

    public FenceOptions points(List<LatLng> points) {
        this.points.addAll(points);
        return this;
    }

    public FenceOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public FenceOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public FenceOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public FenceOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public FenceOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }
}
