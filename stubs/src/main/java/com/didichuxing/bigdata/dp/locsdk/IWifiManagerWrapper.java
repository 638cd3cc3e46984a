// Stands in for the location SDK's Wi-Fi access contract (com.didichuxing.bigdata.dp.locsdk.IWifiManagerWrapper).
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

public interface IWifiManagerWrapper {
    void init(Context context);

    WifiInfo getConnectionInfo();

    boolean isWifiEnabled();

    List<ScanResult> getScanResults();
}
