// Stands in for the location SDK's VDR extra (com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo).
package com.didichuxing.bigdata.dp.locsdk.common;

/** Engine state on a fused fix: slope 1 = in a tunnel, lowConfidence 1 = low confidence. */
public class DLocationExtraVDRInfo {
    public int slopeStatus;
    public int lowConfidenceStatus;

    public DLocationExtraVDRInfo(int slopeStatus, int lowConfidenceStatus) {
        this.slopeStatus = slopeStatus;
        this.lowConfidenceStatus = lowConfidenceStatus;
    }
}
