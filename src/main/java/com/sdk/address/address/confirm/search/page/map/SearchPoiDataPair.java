/*
 * Pairs a place with its marker type in two final public fields. The static factory only calls the
 * constructor, and neither of them checks for null.
 */
package com.sdk.address.address.confirm.search.page.map;

import com.sdk.poibase.model.RpcPoi;

/**
 * A place shown on the search map with the kind of marker it gets.
 */
public class SearchPoiDataPair {
    public final RpcPoi rpcPoi;
    public final String poiType;

    public SearchPoiDataPair(RpcPoi rpcPoi, String poiType) {
        this.rpcPoi = rpcPoi;
        this.poiType = poiType;
    }

    public static SearchPoiDataPair createSearchPoiDataPair(RpcPoi rpcPoi, String poiType) {
        return new SearchPoiDataPair(rpcPoi, poiType);
    }
}
