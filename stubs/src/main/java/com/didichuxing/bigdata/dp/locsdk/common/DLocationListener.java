// Stands in for the location SDK's fix listener (com.didichuxing.bigdata.dp.locsdk.common.DLocationListener).
package com.didichuxing.bigdata.dp.locsdk.common;

public interface DLocationListener {
    void onLocationChanged(DLocation location);
}
