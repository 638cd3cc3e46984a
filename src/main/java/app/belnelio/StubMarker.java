/*
 * A Marker that carries no state: both constructors discard their arguments, every setter has an
 * empty body, and each getter returns a fixed result. The reference getters (anchor, rect, bounds,
 * info window, listeners and tag) return null. The boolean queries return false, the id is empty,
 * the z-index is zero, and getPoints returns a new empty list. Set calls are not remembered, so
 * any set-then-get pair returns the default rather than what was passed; for example,
 * setOnClickListener followed by getOnClickListener returns null. Callers must null-check the
 * reference getters.
 */
package app.belnelio;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.Icon;
import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.InfoWindow;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.ArrayList;
import java.util.List;

import app.map.api.Marker;
import listener.ClickListener;
import listener.OverlayClickListener;

public class StubMarker implements Marker {

    /**
     * Neither the id nor the two strings are stored, so this constructor and the int-taking one
     * below produce identical objects.
     */
    public StubMarker(String markerId, String s, String s1) { }

    public StubMarker(String markerId, int i, String s) { }

    @Override
    public void setPosition(LatLng latLng) throws MapNotExistApiException {

    }

    @Override
    public void setSize(int i, int i1) throws MapNotExistApiException {

    }

    /**
     * The context and the descriptor are dropped, and no icon is applied.
     */
    @Override
    public void setIconFromContext(Context context, BitmapDescriptor bitmapDescriptor) throws MapNotExistApiException {

    }

    @Override
    public void setAnchor(float v, float v1) throws MapNotExistApiException {

    }

    @Override
    public void setOverlayOptions(MarkerOptions overlayOptions) throws MapNotExistApiException {

    }

    @Override
    public void setRotation(float v) throws MapNotExistApiException {

    }

    @Override
    public void setOffset(float v, float v1) throws MapNotExistApiException {

    }

    @Override
    public void setDrawOrder(int i) throws MapNotExistApiException {

    }

    /**
     * Unlike the other setters, this one declares no checked exception; it ignores both the icon
     * options and the descriptor.
     */
    @Override
    public void setIcon(Icon carMarkerOption, BitmapDescriptor bitmapDescriptor) {

    }

    @Override
    public void setAlpha(float v) throws MapNotExistApiException {

    }

    @Override
    public void setTitle(String s) throws MapNotExistApiException {

    }

    @Override
    public void setSnippet(String s) throws MapNotExistApiException {

    }

    @Override
    public void setVisible(boolean b) throws MapNotExistApiException {

    }

    @Override
    public void setAnimation(Animation animation) throws MapNotExistApiException {

    }

    @Override
    public void setAnimationEnabled(boolean b) throws MapNotExistApiException {

    }

    @Override
    public void setMarkerZIndex(int i) throws MapNotExistApiException {

    }

    @Override
    public void setDraggable(boolean b) throws MapNotExistApiException {

    }

    @Override
    public void setInfoWindowEnabled(boolean b) throws MapNotExistApiException {

    }

    @Override
    public boolean isInfoWindowEnabled() throws MapNotExistApiException {
        return false;
    }

    /**
     * The adapter is not kept, so getInfoWindowView and getInfoWindow below return null instead of
     * calling it.
     */
    @Override
    public void setInfoWindowAdapter(Map.InfoWindowAdapter infoWindowAdapter, CarMarker marker) throws MapNotExistApiException {

    }

    @Override
    public void setInfoWindowShown(boolean b) throws MapNotExistApiException {
    }

    @Override
    public void setInfoWindowOffset(PointF pointF) {
    }

    @Override
    public void hideInfoWindow() throws MapNotExistApiException {
    }

    /**
     * This is false even after setInfoWindowShown(true), and hideInfoWindow likewise changes
     * nothing.
     */
    @Override
    public boolean isInfoWindowShown() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setFlat(boolean b) throws MapNotExistApiException {

    }

    /**
     * The listener is discarded, so getOnClickListener for the same marker returns null rather
     * than this listener.
     */
    @Override
    public void setOnClickListener(Map.OnMarkerClickListener onClickListener, CarMarker marker) throws MapNotExistApiException {

    }

    @Override
    public void setTouchableContent(String s) throws MapNotExistApiException {

    }

    @Override
    public void setOnDragListener(Map.OnMarkerDragListener onDragListener, CarMarker marker) throws MapNotExistApiException {

    }

    @Override
    public void setOnInfoWindowListener(Map.OnInfoWindowDragListener infoWindowListener, CarMarker marker) throws MapNotExistApiException {

    }

    @Override
    public void setOnMarkerEventListener(Map.OnMarkerEventListener onMarkerEventListener, CarMarker marker) throws MapNotExistApiException {

    }

    /**
     * This returns null for every marker passed, including one registered through
     * setOnMarkerEventListener.
     */
    @Override
    public Map.OnMarkerEventListener getOnMarkerEventListener(CarMarker marker) throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setAnchorPoint(PointF pointF) throws MapNotExistApiException {

    }

    @Override
    public void setClickListener(OverlayClickListener clickListener) throws MapNotExistApiException {

    }

    @Override
    public Map.OnMarkerClickListener getOnClickListener(CarMarker marker) throws MapNotExistApiException {
        return null;
    }

    /**
     * This returns null rather than an empty Rect, so callers must null-check it before reading
     * its edges; getBounds behaves the same way.
     */
    @Override
    public Rect getRect() throws MapNotExistApiException {
        return null;
    }

    @Override
    public Rect getBounds() throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setClickable(boolean b) throws MapNotExistApiException {

    }

    @Override
    public boolean isDraggable() throws MapNotExistApiException {
        return false;
    }

    /**
     * A second visibility query that, like isVisible, returns false on every call.
     */
    @Override
    public boolean isVisible2() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setInfoWindowClickable(boolean b) throws MapNotExistApiException {

    }

    @Override
    public void setOnInfoWindowClickListener(ClickListener onInfoWindowClickListener) throws MapNotExistApiException {

    }

    /**
     * This returns null even after setAnchor or setAnchorPoint, because neither of them stores the
     * anchor.
     */
    @Override
    public PointF getAnchor() throws MapNotExistApiException {
        return null;
    }

    @Override
    public InfoWindow getInfoWindowView(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException {
        return null;
    }

    @Override
    public InfoWindow getInfoWindow() throws MapNotExistApiException {
        return null;
    }

    @Override
    public List<LatLng> getPoints() throws MapNotExistApiException {
        // Each call returns a new empty ArrayList, so the result is never null, and adding to it
        // changes nothing that the marker returns later.
        return new ArrayList<>();
    }

    @Override
    public String getId() throws MapNotExistApiException {
        // Instances from both constructors return the same empty id, so the id cannot serve as a
        // key for finding a particular marker.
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

    /**
     * This ignores setVisible and is false on every call.
     */
    @Override
    public boolean isVisible() throws MapNotExistApiException {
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
