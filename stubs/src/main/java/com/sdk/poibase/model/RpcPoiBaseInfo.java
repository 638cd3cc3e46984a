/*
 * Stand-in for the outside place-search SDK (com.sdk.poibase): its plain models and parameters.
 */
package com.sdk.poibase.model;

/** A place: its id, name, city and coordinates. */
public class RpcPoiBaseInfo {
    public String poi_id;
    public String displayname;
    public double lat;
    public double lng;
    public int city_id;
    public String city_name;

    @Override
    public String toString() {
        return "RpcPoiBaseInfo{" + poi_id + ", " + displayname + ", " + lat + "," + lng + ", city " + city_id + "}";
    }
}
