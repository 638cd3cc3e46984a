/*
 * An inert Polyline: the id, style, color, width, points and join type passed in are all dropped,
 * and the queries return fixed defaults. Drawing state set here therefore never shows up through
 * the getters.
 */
package app.belnelio;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.PolylineStyle;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

import app.map.api.Polyline;

public class StubPolyline implements Polyline {


    /**
     * The polyline id is not kept, which is why getId cannot return it.
     */
    public StubPolyline(String polylineId) {
    }

    @Override
    public void setStyle(PolylineStyle style) throws MapNotExistApiException {

    }

    @Override
    public void setColor(int i) throws MapNotExistApiException {

    }

    @Override
    public void setWidth(int i) throws MapNotExistApiException {

    }

    @Override
    public void setPoints(List<LatLng> list) throws MapNotExistApiException {

    }

    @Override
    public void setZIndex(int i) throws MapNotExistApiException {

    }

    @Override
    public void setVisible(boolean b) throws MapNotExistApiException {

    }

    @Override
    public String getId() throws MapNotExistApiException {
        // This returns null, not an empty string as in the sibling stubs, so callers that compare
        // or hash the id must check for null first.
        return null;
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
        return false;
    }

    @Override
    public void remove() throws MapNotExistApiException {

    }

    @Override
    public void setJoinType(int type) throws MapNotExistApiException {

    }

    @Override
    public Object getTag() {
        return null;
    }
}
