/*
 * An inert Circle: its setters discard their arguments and its getters return fixed defaults (an
 * empty id, zero z-index, false for clickable and visible, and a null tag). It holds no fields, so
 * nothing that is set can be seen afterwards.
 */
package app.belnelio;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.CircleStyle;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import app.map.api.Circle;

public class StubCircle implements Circle {

    /**
     * The id argument is dropped, so every instance is indistinguishable from the others.
     */
    public StubCircle(String markerId) { }

    @Override
    public void setCenter(LatLng latLng) throws MapNotExistApiException {

    }

    @Override
    public void setRadius(double v) throws MapNotExistApiException {

    }

    @Override
    public void setStrokeColor(int i) throws MapNotExistApiException {

    }

    @Override
    public void setFillColor(int i) throws MapNotExistApiException {

    }

    @Override
    public void setStrokeWidth(float v) throws MapNotExistApiException {

    }

    @Override
    public void setStyle(CircleStyle style) throws MapNotExistApiException {

    }

    @Override
    public void setZIndex(int i) throws MapNotExistApiException {

    }

    @Override
    public void setVisible(boolean b) throws MapNotExistApiException {

    }

    @Override
    public String getId() throws MapNotExistApiException {
        return "";
    }

    @Override
    public int getZIndex() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public boolean isClickable() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isVisible() throws MapNotExistApiException {
        // This reports false whatever setVisible was called with, so code that turns visibility on
        // and then checks it never sees it on.
        return false;
    }

    @Override
    public void remove() throws MapNotExistApiException {

    }

    @Override
    public Object getTag() {
        return null;
    }
}
