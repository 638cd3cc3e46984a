/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.model;

/** What a marker is built from. */
public class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private boolean clickable = true;
    private boolean visible = true;
    private float zIndex;
    private boolean avoidAnnotation;
    private boolean noDistanceScale;
    private boolean fastLoad;

    public MarkerOptions() {
    }

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** Keeps the marker clear of the base map labels. */
    public MarkerOptions avoidAnnocation(boolean avoid) {
        this.avoidAnnotation = avoid;
        return this;
    }

    public MarkerOptions setNoDistanceScale(boolean noDistanceScale) {
        this.noDistanceScale = noDistanceScale;
        return this;
    }

    public MarkerOptions fastLoad(boolean fastLoad) {
        this.fastLoad = fastLoad;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isAvoidAnnocation() {
        return avoidAnnotation;
    }
}
