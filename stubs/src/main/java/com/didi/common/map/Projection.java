/*
 * Stand-in for the outside map engine (com.didi.common.map): a plain renderer that keeps what the
 * app hands it (markers, groups, camera, padding) and draws nothing.
 */
package com.didi.common.map;

import android.graphics.PointF;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapPadding;

/**
 * Maps coordinates to screen pixels with a Web Mercator projection around the camera target,
 * which sits at the centre of the padded view.
 */
public class Projection {
    private final Map map;

    Projection(Map map) {
        this.map = map;
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double worldSize = 256 * Math.pow(2, camera.zoom) * map.getDensity();
        double dx = (mercatorX(latLng.longitude) - mercatorX(camera.target.longitude)) * worldSize;
        double dy = (mercatorY(latLng.latitude) - mercatorY(camera.target.latitude)) * worldSize;
        MapPadding padding = map.getPadding();
        float cx = (map.getWidth() + padding.left - padding.right) / 2f;
        float cy = (map.getHeight() + padding.top - padding.bottom) / 2f;
        return new PointF((float) (cx + dx), (float) (cy + dy));
    }

    private static double mercatorX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercatorY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
