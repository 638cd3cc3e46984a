/*
 * Extends MapObject with setters for the line's style, color, width, points, layer, visibility and
 * join type, each of which declares MapNotExistApiException.
 */
package app.map.api;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.PolylineStyle;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

/**
 * A line through points on a map.
 */
public interface Polyline extends MapObject {

    void setStyle(PolylineStyle style) throws MapNotExistApiException;

    void setColor(int color) throws MapNotExistApiException;

    void setWidth(int width) throws MapNotExistApiException;

    /**
     * The line runs through the points in the order of the list.
     */
    void setPoints(List<LatLng> points) throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;

    void setJoinType(int type) throws MapNotExistApiException;
}
