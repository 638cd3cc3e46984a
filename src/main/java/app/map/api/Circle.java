/*
 * Extends MapObject with setters for the center, radius, colors, stroke width, style, layer and
 * visibility, and every one of them declares MapNotExistApiException, so each call site deals with
 * that exception.
 */
package app.map.api;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.CircleStyle;
import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * A circle on a map.
 */
public interface Circle extends MapObject {

    void setCenter(LatLng latLng) throws MapNotExistApiException;

    void setRadius(double radius) throws MapNotExistApiException;

    void setStrokeColor(int color) throws MapNotExistApiException;

    void setFillColor(int color) throws MapNotExistApiException;

    void setStrokeWidth(float width) throws MapNotExistApiException;

    void setStyle(CircleStyle style) throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;
}
