/*
 * Satisfies the MapOverlay contract without any map behind it: the constructor keeps nothing,
 * every setter has an empty body, and every getter returns a fixed value. Position and tag are
 * null, the id is empty, the z-index is zero, and clickable and visible are false. No state is
 * shared between calls, so the order of calls does not matter and a value that is set is never
 * read back. Most methods declare MapNotExistApiException, but none of them throws it.
 */
package app.belnelio;

import android.graphics.Bitmap;

import com.didi.common.map.Map;
import com.didi.common.map.model.ClickCallback;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.OverlayOptions;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

import app.map.api.MapOverlay;
import listener.OverlayClickListener;

public class StubAnimatedMarker implements MapOverlay {

    /**
     * The marker id is ignored, so two instances built with different ids behave the same.
     */
    public StubAnimatedMarker(String markerId) { }

    @Override
    public GeoPoint getPosition() {
        // This is null rather than a point, so callers that read the position must check for null
        // before using it.
        return null;
    }

    @Override
    public void setImage(Bitmap image) throws MapNotExistApiException {

    }

    @Override
    public void setAnchor(int index, LatLng point, int width, int height) {

    }

    @Override
    public void setFlat(boolean flat) {

    }

    @Override
    public void setAlpha(float alpha) throws MapNotExistApiException {

    }

    @Override
    public void setPriority(int priority) throws MapNotExistApiException {

    }

    @Override
    public void setScale(float scale) throws MapNotExistApiException {

    }

    /**
     * The list is neither stored nor copied, so later changes to it by the caller have no effect
     * here, and insertPoint has nothing to insert into.
     */
    @Override
    public void setPoints(List<LatLng> points) throws MapNotExistApiException {

    }

    @Override
    public void insertPoint(int index, LatLng point) {

    }

    @Override
    public void setStrokeWidth(int width) throws MapNotExistApiException {

    }

    @Override
    public void setAltitude(double altitude) throws MapNotExistApiException {

    }

    @Override
    public void setLayers(OverlayOptions.Layer[] layers) throws MapNotExistApiException {

    }

    @Override
    public void setLayerIndex(int layerIndex) throws MapNotExistApiException {

    }

    @Override
    public void setClickListener(OverlayClickListener clickListener) throws MapNotExistApiException {

    }

    @Override
    public void setClickListener(Map.OnOverlayClickListener capturer, ClickCallback info) throws MapNotExistApiException {

    }

    @Override
    public void setAnimation(Animation animation) throws MapNotExistApiException {
    }

    @Override
    public void setZIndex2(int zIndex) throws MapNotExistApiException {

    }

    @Override
    public void setOptions(OverlayOptions options) throws MapNotExistApiException {

    }

    @Override
    public void setVisible(boolean visible) throws MapNotExistApiException {

    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {

    }

    @Override
    public String getId() throws MapNotExistApiException {
        // Every instance returns the same empty id, so the id cannot tell two of these overlays
        // apart.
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
        // This stays false even after setVisible(true), because that call records nothing.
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
