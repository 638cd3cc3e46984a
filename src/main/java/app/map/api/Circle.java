package app.map.api;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.sixtyonedihtbdipy_2;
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

    void setStyle(sixtyonedihtbdipy_2 style) throws MapNotExistApiException;

    void setZIndex(int zIndex) throws MapNotExistApiException;

    void setVisible(boolean visible) throws MapNotExistApiException;
}
