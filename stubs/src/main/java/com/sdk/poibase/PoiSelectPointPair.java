/*
 * Stand-in for the outside place-search SDK (com.sdk.poibase): its plain models and parameters.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

/** A place with the role it plays (1 start, 2 destination, 5 waypoint). */
public class PoiSelectPointPair {
    public int addressType;
    public RpcPoi rpcPoi;

    public PoiSelectPointPair() {
    }

    public PoiSelectPointPair(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }

    public boolean isRpcPoiValid() {
        return rpcPoi != null && rpcPoi.isValid();
    }
}
