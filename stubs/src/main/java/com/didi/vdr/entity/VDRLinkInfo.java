// Stands in for the VDR SDK's matched road link (com.didi.vdr.entity.VDRLinkInfo).
package com.didi.vdr.entity;

public class VDRLinkInfo {
    public final long linkId;
    public final float linkBearing;

    public VDRLinkInfo(long linkId, float linkBearing) {
        this.linkId = linkId;
        this.linkBearing = linkBearing;
    }
}
