/*
 * A plain holder with public mutable fields. parkLineParam starts as a new ParkLineParam, so it is
 * non-null by default; the other fields start null.
 */
package drawconfig;

import android.content.Context;

import poiservice.ParkLineParam;

/**
 * The input of a map drawing component: its context, the order, the request and who to tell.
 */
public class MapElementDrawInputConfig {
    public Context mContext;
    public String orderId;
    public ParkLineParam parkLineParam = new ParkLineParam();
    public MapElementDrawCallback mapElementDrawCallback;
}
