/*
 * Serializable, so it can travel in an Intent or a Bundle; either text may be null.
 */
package com.didi.sdk.business.core.sfc.pre.model;

import java.io.Serializable;

/**
 * What the route dialog of a trip says.
 */
public class SFCRouteDialogModel implements Serializable {
    public String title;
    public String content;
}
