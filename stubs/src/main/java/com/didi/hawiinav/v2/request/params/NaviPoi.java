/*
 * Stand-in for the outside navigation engine's place model (com.didi.hawiinav): a named point.
 */
package com.didi.hawiinav.v2.request.params;

import com.didi.map.outer.model.LatLng;

public class NaviPoi {
    public LatLng point;
    public String name;
    public String uid;

    public NaviPoi() {
    }

    public NaviPoi(LatLng point, String name, String uid) {
        this.point = point;
        this.name = name;
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "NaviPoi{" + name + ", " + point + ", uid=" + uid + "}";
    }
}
