/*
 * Singleton facade over Wi-Fi queries that forwards each call to a delegate implementation. init
 * assigns the version-3 singleton as the delegate and then initialises it with the context. Until
 * that happens getImpl returns null, so init must run before the other methods.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;

import java.util.List;

/**
 * 注意：需要主动调用 init 初始化
 */
public class WifiManagerWrapper implements IWifiManagerWrapper {

  public static WifiManagerWrapper getInstance() {
    return WifiManagerWrapper.SingletonHolder.INSTANCE;
  }

  public static class SingletonHolder {
    public static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();

    private SingletonHolder() {

    }
  }

  @Override
  public void init(Context context) {
    initDefaultImpl(context);
    getImpl().init(context);
  }

  @Override
  public WifiInfo getConnectionInfo() {
    return getImpl().getConnectionInfo();
  }

  @Override
  public boolean isWifiEnabled() {
    return getImpl().isWifiEnabled();
  }

  @Override
  public List<ScanResult> getScanResults() {
    return getImpl().getScanResults();
  }

  public IWifiManagerWrapper impl;

  /**
   * Synchronized together with getImpl, so the delegate assigned here is visible to readers on
   * other threads.
   */
  public final synchronized void initDefaultImpl(@NonNull Context context) {
    LogHelper.log("initDefaultImpl WifiManagerWrapper V3");
    impl = com.didichuxing.bigdata.dp.locsdk.impl.v3.WifiManagerWrapper.getInstance();
  }

  public final synchronized IWifiManagerWrapper getImpl() {
    return impl;
  }

  private WifiManagerWrapper() {
  }
}
