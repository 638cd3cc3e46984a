/*
 * Collection map object that groups CarMarkers, addressable by the marker object, by string id or
 * by layer id. Markers are added with MarkerOptions either directly or into a named layer. They
 * can be removed, shown, hidden or brought forward one at a time, by list or by layer. Every
 * method declares MapNotExistApiException.
 */
package app.map.api;

import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface MarkerCollection extends MapObject {

    /**
     * Single adds, removals, membership checks and both visibility setters return a boolean, while
     * removal by list or by layer returns nothing.
     */
    boolean addOverlay(CarMarker marker, MarkerOptions options)
        throws MapNotExistApiException;

    boolean removeOverlay(CarMarker marker)
        throws MapNotExistApiException;

    boolean containsId(String id) throws MapNotExistApiException;

    // 检验判断这个Collection下是否包含这个Overlay
    boolean containsOverlay(CarMarker marker)
        throws MapNotExistApiException;

    // 判断是否包含这个id的标识
    boolean containsLayer(String layerId) throws MapNotExistApiException;

    List<String> getIds() throws MapNotExistApiException;

    void setClickable(boolean clickable) throws MapNotExistApiException;

    void bringToFront(CarMarker marker) throws MapNotExistApiException;

    void setAllEnabled(boolean enabled) throws MapNotExistApiException;

    void removeOverlays(List<CarMarker> markers)
        throws MapNotExistApiException;

    boolean addOverlayToLayer(String layerId, MarkerOptions options)
        throws MapNotExistApiException;

    void removeLayer(String layerId) throws MapNotExistApiException;


    boolean setMarkerVisible(CarMarker carMarker, boolean visible)
        throws MapNotExistApiException;

    boolean setLayerVisible(String layerId, boolean visible) throws MapNotExistApiException;
}
