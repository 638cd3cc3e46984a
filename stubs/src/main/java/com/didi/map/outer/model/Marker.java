/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.model;

import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.animation.Animation;

/** A marker on a DidiMap. */
public class Marker {
    private static int nextId;

    private final DidiMap map;
    private final String id;
    private final MarkerOptions options;
    private LatLng position;
    private boolean visible;
    private boolean infoWindowEnabled = true;
    private float zIndex;
    private Object tag;
    private Animation animation;

    public Marker(DidiMap map, MarkerOptions options) {
        synchronized (Marker.class) {
            this.id = "marker" + (nextId++);
        }
        this.map = map;
        this.options = options;
        this.position = options.getPosition();
        this.visible = options.isVisible();
        this.zIndex = options.getZIndex();
    }

    public String getId() {
        return id;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setInfoWindowEnable(boolean enabled) {
        this.infoWindowEnabled = enabled;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** The plain renderer ends it at once. */
    public boolean startAnimation() {
        return animation != null;
    }

    /** The screen rectangle the icon covers, from the map projection, the icon size and the anchor. */
    public Rect getScreenRect() {
        BitmapDescriptor icon = options.getIcon();
        if (position == null || icon == null || icon.getBitmap() == null) {
            return null;
        }
        PointF p = map.toScreenLocation(position);
        int w = icon.getBitmap().getWidth();
        int h = icon.getBitmap().getHeight();
        int left = Math.round(p.x - options.getAnchorU() * w);
        int top = Math.round(p.y - options.getAnchorV() * h);
        return new Rect(left, top, left + w, top + h);
    }

    public void remove() {
        map.removeMarker(this);
    }
}
