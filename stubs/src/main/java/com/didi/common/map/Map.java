/*
 * Stand-in for the outside map engine (com.didi.common.map): a plain renderer that keeps what the
 * app hands it (markers, groups, camera, padding) and draws nothing.
 */
package com.didi.common.map;

import android.content.Context;
import android.view.View;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapPadding;
import com.didi.common.map.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A map: markers in named groups, the camera, the padding, and the engine's pb layer data. */
public class Map {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(CarMarker marker);
    }

    public interface OnZoomChangeListener {
        void onZoomChanged(double zoom);
    }

    /** Told when the map switches to another engine. */
    public interface OnMapVendorChangeListener {
        void onMapVendorChanged(MapVendor vendor);
    }

    public interface InfoWindowAdapter {
        enum Position {
            TOP, BOTTOM
        }
    }

    public interface OnMarkerDragListener {
    }

    public interface OnInfoWindowDragListener {
    }

    public interface OnMarkerEventListener {
    }

    public interface OnOverlayClickListener {
    }

    private final Context context;
    private View view;
    private final LinkedHashMap<String, List<CarMarker>> groups = new LinkedHashMap<>();
    private final List<OnMapVendorChangeListener> vendorListeners = new CopyOnWriteArrayList<>();
    private final Projection projection = new Projection(this);
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 15);
    private MapPadding padding = new MapPadding(0, 0, 0, 0);
    private byte[] pbData;
    private int pbLength;
    private boolean trafficEnabled = true;
    private boolean indoorEnabled = true;
    private int logoLeft;
    private int logoBottom;

    public Map(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        if (view == null) {
            view = new View(context);
        }
        return view;
    }

    float getDensity() {
        return context.getResources().getDisplayMetrics().density;
    }

    int getWidth() {
        int w = view != null ? view.getWidth() : 0;
        return w > 0 ? w : context.getResources().getDisplayMetrics().widthPixels;
    }

    int getHeight() {
        int h = view != null ? view.getHeight() : 0;
        return h > 0 ? h : context.getResources().getDisplayMetrics().heightPixels;
    }

    public CarMarker addMarker(String tag, MarkerOptions options) {
        return keep(new CarMarker(this, tag, options));
    }

    private <T extends CarMarker> T keep(T marker) {
        List<CarMarker> group = groups.get(marker.getTag());
        if (group == null) {
            group = new ArrayList<>();
            groups.put(marker.getTag(), group);
        }
        group.add(marker);
        return marker;
    }

    /** The markers of a group, in the order they were added. */
    public List<CarMarker> getMarkers(String tag) {
        List<CarMarker> group = groups.get(tag);
        return group == null ? Collections.<CarMarker>emptyList() : new ArrayList<>(group);
    }

    public void removeMarker(CarMarker marker) {
        if (marker == null) {
            return;
        }
        List<CarMarker> group = groups.get(marker.getTag());
        if (group != null) {
            group.remove(marker);
        }
    }

    public void remove(CarMarker marker) {
        removeMarker(marker);
    }

    public void clearGroup(String tag) {
        groups.remove(tag);
    }

    public void setPbData(byte[] data, int length) {
        this.pbData = data;
        this.pbLength = length;
    }

    public byte[] getPbData() {
        return pbData;
    }

    public int getPbLength() {
        return pbLength;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(LatLng target, double zoom) {
        camera = new CameraPosition(target, zoom);
    }

    public MapPadding getPadding() {
        return padding;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding = new MapPadding(left, top, right, bottom);
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    /** Puts the engine logo at these margins (px) from the left and bottom edges. */
    public void setLogoMargin(int left, int bottom) {
        logoLeft = left;
        logoBottom = bottom;
    }

    public void addOnMapVendorChangeListener(OnMapVendorChangeListener listener) {
        vendorListeners.add(listener);
    }

    public void removeOnMapVendorChangeListener(OnMapVendorChangeListener listener) {
        vendorListeners.remove(listener);
    }

    /** Switches the map to another vendor and tells the vendor listeners, as the engine does. */
    public void changeVendor(MapVendor vendor) {
        for (OnMapVendorChangeListener listener : vendorListeners) {
            listener.onMapVendorChanged(vendor);
        }
    }
}
