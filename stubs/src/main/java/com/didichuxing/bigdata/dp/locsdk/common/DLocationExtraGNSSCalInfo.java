// Stands in for the location SDK's GNSS calibration extra (com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo).
package com.didichuxing.bigdata.dp.locsdk.common;

public class DLocationExtraGNSSCalInfo {
    public int calStatus;

    public DLocationExtraGNSSCalInfo(int calStatus) {
        this.calStatus = calStatus;
    }
}
