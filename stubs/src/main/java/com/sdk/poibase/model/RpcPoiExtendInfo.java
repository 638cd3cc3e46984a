/*
 * Stand-in for the outside place-search SDK (com.sdk.poibase): its plain models and parameters.
 */
package com.sdk.poibase.model;

import com.sdk.poibase.model.startpoint.StartBubbleInfo;

/** Extra display data of a place. */
public class RpcPoiExtendInfo {
    public ContentAndColor startTagRecommendInfo;
    public StartBubbleInfo dropOffBubbleInfo;
}
