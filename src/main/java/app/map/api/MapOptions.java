/*
 * The settings of one map view that callers read and write. Most setters are paired with an is-
 * getter for the same switch, and nearly every call declares MapNotExistApiException. The
 * scale-and-logo mode, the logo bottom margin, the four scale-view insets, the scale-view layout
 * params and isIndoorEnabled declare none.
 */
package app.map.api;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * The settings of a map view: logo, scale view, zoom range, gestures, padding and layers.
 */
public interface MapOptions {

    void setScaleAndLogoMode(int scaleMode);

    /**
     * Takes an int reason and a bottom margin whose parameter name gives it in dp.
     */
    void setLogoPosition(int positionReason, int logoBottomMarginDp) throws MapNotExistApiException;

    void setLogoBottomMargin(int marginBottom);

    void setLogoEnabled(boolean enabled) throws MapNotExistApiException;

    void setScaleViewBottom(int paddingBottomDp);

    void setScaleViewTop(int paddingTop);

    void setScaleViewLeft(int paddingLeft);

    void setScaleViewRight(int paddingRight);

    void setScaleViewEnabled(boolean enabled) throws MapNotExistApiException;

    void setScaleViewLayoutParams(RelativeLayout.LayoutParams params);

    /**
     * The zoom bounds are set one end at a time, through this method and setMinZoomLevel.
     */
    void setMaxZoomLevel(int maxZoomLevel) throws MapNotExistApiException;

    void setMinZoomLevel(int minZoomLevel) throws MapNotExistApiException;

    void setCompassEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isCompassEnabled() throws MapNotExistApiException;

    void setTiltGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isTiltGesturesEnabled() throws MapNotExistApiException;

    void setScrollGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isScrollGesturesEnabled() throws MapNotExistApiException;

    void setZoomGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isIndoorEnabled();

    /**
     * The insets come in the order left, top, right, bottom, then a duration whose name gives it
     * in milliseconds. setContentPadding takes the same order.
     */
    void setPadding(int left, int top, int right, int bottom, int durationMs) throws MapNotExistApiException;

    void setTrafficEnabled(boolean enabled) throws MapNotExistApiException;

    void setContentPadding(int left, int top, int right, int bottom, int durationMs) throws MapNotExistApiException;

    /**
     * Sets every gesture at once, alongside the separate switches for tilt, scroll, zoom and
     * rotate.
     */
    void setAllGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    void setMyLocationEnabled(boolean enabled) throws MapNotExistApiException;

    void setMyLocationButtonEnabled(boolean enabled) throws MapNotExistApiException;

    void setZoomControlsEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isZoomControlsEnabled() throws MapNotExistApiException;

    void setRotateGesturesEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isRotateGesturesEnabled() throws MapNotExistApiException;
}
