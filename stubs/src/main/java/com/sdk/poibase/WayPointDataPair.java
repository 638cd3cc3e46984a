/*
 * Stand-in for the outside place-search SDK (com.sdk.poibase): its plain models and parameters.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

/** A waypoint of the current page. */
public class WayPointDataPair {
    public int addressType;
    public RpcPoi rpcPoi;

    @Override
    public String toString() {
        return "WayPointDataPair{addressType=" + addressType + ", " + rpcPoi + "}";
    }
}
