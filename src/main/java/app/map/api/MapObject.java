/*
 * The common base of circles and polylines. Every accessor except getTag declares
 * MapNotExistApiException, so getTag is the one read that needs no handling for it.
 */
package app.map.api;

import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * An object on a map, with its id, layer and state.
 */
public interface MapObject {

    String getId() throws MapNotExistApiException;

    int getZIndex() throws MapNotExistApiException;

    boolean isClickable() throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    void remove() throws MapNotExistApiException;

    Object getTag();
}
