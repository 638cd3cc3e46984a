/*
 * Stand-in for the outside place-search SDK (com.sdk.poibase): its plain models and parameters.
 */
package com.sdk.poibase.model.city;

/** A city in the city list. */
public class RpcCity {
    public int cityId;
    public String name;
    public float lat;
    public float lng;
    public String group;
}
