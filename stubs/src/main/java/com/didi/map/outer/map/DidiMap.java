/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.map;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapMarker;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.MapGestureListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A map: its markers, camera and listeners. */
public class DidiMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    /** The map listener. */
    public interface DidiMapListener {
    }

    private final MapView mapView;
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<MapGestureListener> gestureListeners = new CopyOnWriteArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 15f, 0f, 0f);
    private OnCameraChangeListener cameraChangeListener;

    public DidiMap(Context context) {
        this.mapView = new MapView(context);
    }

    public MapView getMapView() {
        return mapView;
    }

    /**
     * The screen pixel of a coordinate: Web Mercator around the camera target, which sits at the
     * centre of the map view (or of the screen before the view is laid out).
     */
    public PointF toScreenLocation(LatLng latLng) {
        DisplayMetrics metrics = mapView.getResources().getDisplayMetrics();
        int width = mapView.getWidth() > 0 ? mapView.getWidth() : metrics.widthPixels;
        int height = mapView.getHeight() > 0 ? mapView.getHeight() : metrics.heightPixels;
        double worldSize = 256 * Math.pow(2, camera.zoom) * metrics.density;
        double dx = ((latLng.longitude - camera.target.longitude) / 360) * worldSize;
        double dy = (mercatorY(latLng.latitude) - mercatorY(camera.target.latitude)) * worldSize;
        return new PointF((float) (width / 2.0 + dx), (float) (height / 2.0 + dy));
    }

    private static double mercatorY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public Marker addMarker(MarkerOptions options) {
        MapMarker marker = new MapMarker(this, options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraPosition position) {
        camera = position;
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
        }
        for (MapGestureListener listener : gestureListeners) {
            listener.onMapStable();
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void addMapGestureListener(MapGestureListener listener) {
        gestureListeners.add(listener);
    }

    public void removeMapGestureListener(MapGestureListener listener) {
        gestureListeners.remove(listener);
    }
}
