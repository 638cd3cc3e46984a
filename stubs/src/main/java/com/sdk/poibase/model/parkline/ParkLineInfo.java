/*
 * Stand-in for the outside place-search SDK (com.sdk.poibase): its plain models and parameters.
 */
package com.sdk.poibase.model.parkline;

import com.sdk.poibase.model.RpcPoi;

/** The parking area and its icon near a pickup point. */
public class ParkLineInfo {
    /** The parking area, Base64. */
    public String parkArea;
    public String searchId;
    public int lineType;
    public RpcPoi iconPosition;
    public int iconMinLevel;
    public String iconUrl;
    public String iconText;
}
