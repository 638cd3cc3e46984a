/*
 * Stand-in for the outside map engine (com.didi.common.map): a plain renderer that keeps what the
 * app hands it (markers, groups, camera, padding) and draws nothing.
 */
package com.didi.common.map.model;

import android.content.Context;
import android.graphics.Rect;

import com.didi.common.map.Map;

/** A marker under its hidden names. */
public class sixtyonetfvoczkz_2 extends CarMarker {

    public sixtyonetfvoczkz_2(Map map, String tag, MarkerOptions options) {
        super(map, tag, options);
    }

    /** setPosition */
    public void g(LatLng position) {
        setPosition(position);
    }

    /** show */
    public void sixtyonexzxsevwhz() {
        show();
    }

    /** setAnchor */
    public void sixtyonefqqzgfee(float u, float v) {
        setAnchor(u, v);
    }

    /** setIcon */
    public void sixtyoneizbjwabia(Context context, BitmapDescriptor icon) {
        setIcon(context, icon);
    }

    /** getScreenRect */
    public Rect sixtyonetfvoczkz() {
        return getScreenRect();
    }
}
