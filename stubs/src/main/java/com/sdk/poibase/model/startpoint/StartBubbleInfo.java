/*
 * Stand-in for the outside place-search SDK (com.sdk.poibase): its plain models and parameters.
 */
package com.sdk.poibase.model.startpoint;

import com.sdk.poibase.model.ContentAndColor;

/** The two lines of a place bubble. */
public class StartBubbleInfo {
    public ContentAndColor bubbleTop;
    public ContentAndColor bubbleBottom;
}
