/*
 * Stand-in for the outside map engine (com.didi.common.map): a plain renderer that keeps what the
 * app hands it (markers, groups, camera, padding) and draws nothing.
 */
package com.didi.common.map.model;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.animation.Animation;

/** A marker on a map: it keeps its options, visibility, listener and animation. */
public class CarMarker {
    private final Map map;
    private final String tag;
    private final MarkerOptions options;
    private LatLng position;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private boolean visible;
    private float alpha = 1f;
    private boolean shown;
    private Animation animation;
    private Map.OnMarkerClickListener onClickListener;

    public CarMarker(Map map, String tag, MarkerOptions options) {
        this.map = map;
        this.tag = tag;
        this.options = options;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.visible = options.isVisible();
    }

    public String getTag() {
        return tag;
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

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(Context context, BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    /** Brings the marker up (the engine's show animation). */
    public void show() {
        shown = true;
        visible = true;
    }

    public boolean isShown() {
        return shown;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public Animation getAnimation() {
        return animation;
    }

    public void setOnClickListener(Map.OnMarkerClickListener listener) {
        this.onClickListener = listener;
    }

    /** A tap on the marker: hands it to the click listener; false when none takes it. */
    public boolean performClick() {
        return onClickListener != null && onClickListener.onMarkerClick(this);
    }

    /** The screen rectangle the icon covers, from the projection, the icon size and the anchor. */
    public Rect getScreenRect() {
        if (position == null || icon == null || icon.getBitmap() == null) {
            return null;
        }
        PointF p = map.getProjection().toScreenLocation(position);
        int w = icon.getBitmap().getWidth();
        int h = icon.getBitmap().getHeight();
        int left = Math.round(p.x - anchorU * w);
        int top = Math.round(p.y - anchorV * h);
        return new Rect(left, top, left + w, top + h);
    }

    public void remove() {
        map.removeMarker(this);
    }
}
