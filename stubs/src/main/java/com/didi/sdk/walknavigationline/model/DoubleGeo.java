/*
 * Stand-in for the outside walking-route library's point (com.didi.sdk.walknavigationline): a
 * coordinate pair in degrees.
 */
package com.didi.sdk.walknavigationline.model;

public class DoubleGeo {
    public double lat;
    public double lng;

    public DoubleGeo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
