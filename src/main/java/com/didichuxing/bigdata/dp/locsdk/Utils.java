/*
 * Static helpers and SDK-wide switches for the location SDK: mutable flags (mode, forced system
 * location, debug, an optional external logger), checks that decide whether a fix is usable,
 * permission checks that mostly delegate to PermissionSwitchUtils, network and cell
 * classification, and MCC/MNC extraction. Several static fields are shared state across calls.
 * restrictLatLngArea is loaded once from ApolloProxy on first use. restrictEventReported limits
 * the out-of-area event to a single report. mccMnc keeps the last complete MCC/MNC pair so that a
 * later unreadable IMSI can fall back to it.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.NRCellLocation;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.util.ServiceLocator;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.DeviceUtils;

public class Utils {

  /**
   * Defaults to 1; only the value 0 counts as "none" in isModeNone.
   */
  public static int mode = 1;

  public static int sReserved;

  public static void setMode(int mode) {
    Utils.mode = mode;
  }

  public static int getMode() {
    return mode;
  }

  public static boolean forceSystemLocation;

  public static void setForceSystemLocation(boolean forceSystemLocation) {
    Utils.forceSystemLocation = forceSystemLocation;
  }

  public static boolean isForceSystemLocation() {
    return forceSystemLocation;
  }

  public static boolean debugEnabled;

  public static void setDebugEnabled(boolean debugEnabled) {
    Utils.debugEnabled = debugEnabled;
  }

  public static boolean isDebugEnabled() {
    return debugEnabled;
  }

  public static boolean isModeNone() {
    return mode == 0;
  }

  public static boolean sIsDemoDebug;

  /**
   * Optional; while null, logToLogger drops messages and logToAllLoggers writes only to LogHelper.
   */
  public static LcyLoggerInterface sLcyLoggerInterface;

  public static void setLcyLogger(LcyLoggerInterface lcyLoggerInterface) {
    sLcyLoggerInterface = lcyLoggerInterface;
  }

  /**
   * Checks run in order: null, then an unset-looking fix, then range, then NaN, logging the reason
   * for the first failure.
   */
  public static boolean isLocationValid(Location location) {
    if (location == null) {
      LogHelper.log("sys loc null!");
      return false;
    }
    double lon = location.getLongitude();
    double lat = location.getLatitude();

    // An exact (0,0) is rejected only when it has no accuracy; a (0,0) fix that carries accuracy
    // passes this check.
    if (lon == 0 && lat == 0 && !location.hasAccuracy()) {
      LogHelper.log("invalid loc: lon&lat 0, no acc.");
      return false;
    }

    if (lon > 180 || lat > 90) {
      LogHelper.log("invalid loc lon:lat : " + lon + ":" + lat);
      return false;
    }

    if (lon < -180 || lat < -90) {
      LogHelper.log("invalid loc lon:lat : " + lon + ":" + lat);
      return false;
    }

    // NaN fails every comparison above, so it gets through the range checks and must be caught
    // here.
    if (Double.isNaN(lon) || Double.isNaN(lat)) {
      LogHelper.log("invalid loc lon:lat : " + lon + ":" + lat);
      return false;
    }

    return true;
  }

  /**
   * Stricter than isLocationValid: it also rejects fixes that carry an error code or lie near
   * (0,0), and it rejects fixes outside the configured area when that area check is on.
   */
  public static boolean isLatLngAllowed(DIDILocation loc) {
    if (loc == null) {
      return false;
    }
    if (loc.getError() != 0) {
      return false;
    }
    // Near-zero on both axes is treated as unset; for example (5e-8, -3e-8) is rejected even if it
    // has accuracy.
    if (Math.abs(loc.getLongitude()) < 1e-7 && Math.abs(loc.getLatitude()) < 1e-7) {
      return false;
    }
    if (Math.abs(loc.getLongitude()) > 180 || Math.abs(loc.getLatitude()) > 90) {
      return false;
    }
    // Loaded lazily and never refreshed, so later configuration changes are not picked up by this
    // check.
    if (restrictLatLngArea == null) {
      restrictLatLngArea = ApolloProxy.getRestrictLatLngArea();
    }
    if (restrictLatLngArea.isAllow) {
      if (loc.getLongitude() < restrictLatLngArea.min_longitude ||
          loc.getLongitude() > restrictLatLngArea.max_longitude ||
          loc.getLatitude() < restrictLatLngArea.min_latitude ||
          loc.getLatitude() > restrictLatLngArea.max_latitude) {
        // report the first out-of-area location only, sampled by the configured percentage
        if (!restrictEventReported && OmegaUtils.shouldSample(restrictLatLngArea.omage_percent)) {
          Map<String, Object> extra = new HashMap<>();
          extra.put("bad_lng", loc.getLongitude());
          extra.put("bad_lat", loc.getLatitude());
          extra.put("acy", loc.getAccuracy());
          extra.put("spd", loc.getSpeed());
          extra.put("src", loc.getSource());
          extra.put("provider", loc.getProvider());
          extra.put("ddfp", SystemUtil.getIMEI());
          Omega.trackEvent("map_locsdk_restrict_latlng_area_bt", extra);
          restrictEventReported = true;
        }
        return false;
      }
    }
    return true;
  }

  /**
   * Converting through the decimal string keeps the shortest printed form; for example 0.1 becomes
   * "0.1" and then 0.1f.
   */
  public static float toFloat(double v) {
    BigDecimal decimal = new BigDecimal(String.valueOf(v));
    return decimal.floatValue();
  }

  /**
   * Going through the string avoids widening noise: 0.1f yields 0.1 here, where a plain cast would
   * give 0.10000000149011612.
   */
  public static double toDouble(float v) {
    BigDecimal decimal = new BigDecimal(String.valueOf(v));
    return decimal.doubleValue();
  }

  public static boolean isMockLocation(Location location) {
    return location.isFromMockProvider();
  }

  public static boolean isSystemPermissionAllowed(Context context) {
    return PermissionSwitchUtils.getInstance().isSystemPermissionAllowed(context);
  }

  public static boolean isLocationServiceEnabled(Context context) {
    return PermissionSwitchUtils.getInstance().isLocationServiceEnabled(context);
  }

  public static boolean isAppPermissionAllowed(Context context) {
    return PermissionSwitchUtils.getInstance().isAppPermissionAllowed(context);
  }

  public static int getLocationPermissionLevel(Context context) {
    return PermissionSwitchUtils.getInstance().getLocationPermissionLevel(context);
  }

  public static boolean isDrivingRecorderPackage(final String processName) {
    return "com.didi.drivingrecorder".equals(processName);
  }

  public static boolean isHonorDevice(Context context) {
    if ("HONOR".equalsIgnoreCase(DeviceUtils.getBrand(context))) {
      return true;
    }
    return false;
  }

  public static boolean isHuaweiDevice(Context context) {
    if ("Huawei".equalsIgnoreCase(DeviceUtils.getBrand(context))) {
      return true;
    }
    return false;
  }

  public static boolean isDrivingRecorderInstalled(Context context) {
    return "com.didi.drivingrecorder".equals(DeviceUtils.getAppPackageName(context));
  }

  public static int getSystemPermissionStatus(Context context) {
    return PermissionSwitchUtils.getSystemPermissionStatus(context);
  }

  /**
   * True when either the app-level or the system-level permission check fails.
   */
  public static boolean isLocationPermissionLacking(Context context) {
    return !isAppPermissionAllowed(context) || !isSystemPermissionAllowed(context);
  }

  /**
   * Reads the global Config.sPermissionStrategy on each call. The ALL strategy requires both
   * checks, with the app check evaluated first. Any other strategy value means do not locate.
   */
  public static boolean shouldLocateByStrategy(Context context) {
    boolean shouldLocate = false;
    switch (Config.sPermissionStrategy) {
      case LOCATE_INGORE_PERMISSION:
        shouldLocate = true;
        break;
      case LOCATE_IF_APP_PERMISSON_ALLOWED:
        shouldLocate = isAppPermissionAllowed(context);
        break;
      case LOCATE_IF_SYSTEM_PERMISSON_ALLOWED:
        shouldLocate = isSystemPermissionAllowed(context);
        break;
      case LOCATE_IF_ALL_PERMISSION_ALLOWED:
        shouldLocate = isAppPermissionAllowed(context) && isSystemPermissionAllowed(context);
        break;
      default:
        shouldLocate = false;
        break;
    }

    return shouldLocate;
  }

  /**
   * The ALL strategy counts as both an app strategy and a system strategy, so both methods return
   * true for it.
   */
  public static boolean isAppPermissionStrategy() {
    return Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED ||
            Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
  }

  public static boolean isSystemPermissionStrategy() {
    return Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED ||
            Config.sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
  }

  public static boolean isWifiOrCellLocation(DIDILocation loc) {
    if (loc == null) {
      return false;
    }
    if ("didi_wifi".equals(loc.getProvider()) ||
        "didi_cell".equals(loc.getProvider())) {
      return true;
    }
    return false;
  }

  public static boolean isMockLocationEnabled(Context context) {
    return MockLocationChecker.isMockLocationEnabled(context);
  }

  public static void setPermissionEnabled(boolean enable) {
    PermissionSwitchUtils.getInstance().setPermissionEnabled(enable);
  }

  /**
   * Set once the first out-of-area event passes sampling and is sent; after that, no further
   * events are sent while the process lives.
   */
  public static boolean restrictEventReported;
  public static ApolloProxy.RestrictLatLngArea restrictLatLngArea;
  public static long getElapsedRealtime() {
    return SystemClock.elapsedRealtime();
  }

  public static int getSdkInt() {
    return Build.VERSION.SDK_INT;
  }

  public static int getPermissionStatus(Context context, String permission) {
    return checkSystemPermission(context, permission , false);
  }

  /**
   * Results are cached per permission under a key that includes the permission name. A cached
   * value is reused unless forceRefresh is true. getPermissionStatus never forces a refresh, so it
   * can return a stale value.
   */
  public static int checkSystemPermission(Context context, String permission, boolean forceRefresh) {
    String key = "Utils_checkSystemPermission_" + permission;
    int result = PackageManager.PERMISSION_DENIED;
    if (forceRefresh || !AnrCacheValueManager.getInstance().contains(key)) {
      try {
        result = ContextCompat.checkSelfPermission(context, permission);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // The value is stored even when checkSelfPermission threw, so a failure is cached as
      // PERMISSION_DENIED until the next forced refresh.
      AnrCacheValueManager.getInstance().putInt(key, result);
    } else {
      result = AnrCacheValueManager.getInstance().getInt(key, PackageManager.PERMISSION_DENIED);
    }
    return result;
  }

  public static boolean isBackgroundLocationAllowed(Context context) {
    if (Utils.isLocationPermissionLacking(context)) {
      return false;
    }
    // 低于 API 29 则返回 true
    if (Build.VERSION.SDK_INT <= 28 && !"Q".equals(Build.VERSION.CODENAME)) {
      return true;
    }
    // -1 equals PackageManager.PERMISSION_DENIED. If the background permission is not granted,
    // access is still allowed when DeviceUtils reports that the device does not need it.
    if (getPermissionStatus(context, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION) != -1) {
      // 已授权 “始终允许”
      return true;
    } else {
      return !DeviceUtils.requiresBackgroundLocationPermission(context);
    }
  }

  public static boolean isGpsLocation(DIDILocation loc) {
    if (loc == null) {
      return false;
    }
    if (android.location.LocationManager.GPS_PROVIDER.equals(loc.getProvider())) {
      return true;
    }
    return false;
  }

  public static boolean hasGpsProvider(LocationManager mSysLocationManager) {
    if (mSysLocationManager == null) return false;
    try {
      List<String> providers = mSysLocationManager.getAllProviders();
      return providers != null && providers.contains(LocationManager.GPS_PROVIDER);
    } catch (Exception e) {
      LogHelper.log("hasGpsProvider Exception" + e.getMessage());
      return false;
    }
  }

  public static boolean hasPassiveProvider(LocationManager sysLocationManager) {
    if (sysLocationManager == null) return false;
    List<String> providers = sysLocationManager.getAllProviders();
    return providers != null && providers.contains(LocationManager.PASSIVE_PROVIDER);
  }

  /**
   * Returns a ConnectivityManager type constant only for a network that is both available and
   * connected; returns -1 when info is null or either condition fails.
   */
  public static int getActiveNetworkType(final NetworkInfo info) {
    if (info != null && info.isAvailable() && info.isConnected()) {
      return info.getType();
    }
    return -1;
  }

  public static void logToLogger(String str) {
    if (sLcyLoggerInterface != null) {
      sLcyLoggerInterface.log(str);
    }
  }

  public static void logToAllLoggers(String str) {
    if (sLcyLoggerInterface != null) {
      sLcyLoggerInterface.log(str);
    }
    LogHelper.log(str);
  }

  public static void logError(String str) {
    logToLogger(str);
    LogHelper.log(str);
  }

  /**
   * Reads the flag that setUseNtpTimestamp writes. A missing bundle, a missing key or any read
   * error gives false.
   */
  public static boolean isNtpTimestamp(Location location) {
    if (location == null || location.getExtras() == null) {
      return false;
    }
    try {
      return location.getExtras().getBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", false);
    } catch (Exception e) {
      return false;
    }
  }

  public static void setUseNtpTimestamp(Location location, boolean useNtpTimestamp) {
    if (location == null) {
      return;
    }
    try {
      // Reuses the existing extras or creates a new bundle, then writes it back with setExtras so
      // that the flag is stored on the location.
      Bundle extras = location.getExtras() != null ? location.getExtras() : new Bundle();
      extras.putBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", useNtpTimestamp);
      location.setExtras(extras);
    } catch (Exception ignore) {}
  }

  public static void refreshPermissionState() {
    PermissionSwitchUtils.getInstance().refreshPermissionState();
  }

  /**
   * The list must be non-empty, because get(0) throws otherwise. The comparison is strict, so on
   * ties the earliest element wins.
   */
  public static LocData getMaxConfiLoc(List<LocData> list) {
    LocData mapData = list.get(0);
    for (LocData location : list) {
      LogHelper.logVerbose("-getMaxConfiLoc- confi=" + location.confidence);
      if (mapData.confidence < location.confidence) {
        mapData = location;
      }
    }
    return mapData;
  }

  public static LocData getMaxConfiTransprobLoc(List<LocData> list) {
    LocData mapData = list.get(0);
    for (LocData location : list) {
      LogHelper.logVerbose("-getMaxConfiTransprobLoc- confi*transprob=" + location.confidence * location.transprob);
      // The rank is the product confidence × transprob. For example, 0.9×0.5=0.45 loses to
      // 0.6×0.8=0.48.
      if (mapData.confidence * mapData.transprob < location.confidence * location.transprob) {
        mapData = location;
      }
    }
    return mapData;
  }

  /**
   * Converts the fix's boot-relative nanoseconds to milliseconds. When the location is null, the
   * current elapsed time is used instead.
   */
  public static long getLocationElapsedMillis(Location loc) {
    if (loc != null) {
      return loc.getElapsedRealtimeNanos() / 1000000;
    } else {
      return getElapsedRealtime();
    }
  }

  /**
   * Last MCC/MNC pair in which both parts were non-"0"; it is written only by getMccMnc.
   */
  public static String[] mccMnc;

  /**
   * MCC is the first three IMSI digits and MNC is the rest. For example, "46000123" gives
   * ["460","00123"]. An IMSI that is empty, non-numeric or at most 4 characters long leaves both
   * parts as "0".
   */
  public static String[] getMccMnc(Context ctx) {
    String imsi = DeviceUtils.getImsi(ctx);
    String[] mcc_mnc = new String[]{"0", "0"};
    if (!TextUtils.isEmpty(imsi) && TextUtils.isDigitsOnly(imsi)) {
      if (imsi.length() > 4) {
        mcc_mnc[0] = imsi.substring(0, 3);

        char[] c = imsi.substring(3).toCharArray();
        int i = 0;
        // Because isDigitsOnly has already passed, this loop reaches the end of the string, so MNC
        // is the whole remainder after the MCC.
        while ((i < c.length) && (Character.isDigit(c[i]))) {
          i++;
        }

        mcc_mnc[1] = imsi.substring(3, 3 + i);
      }
    }

    int mcci = 0;
    try {
      mcci = Integer.parseInt(mcc_mnc[0]);
    } catch (Exception ex) {}

    // An MCC that parses to zero, such as "000", is normalised to "0" so the checks below treat it
    // as missing.
    mcc_mnc[0] = (mcci != 0) ? mcc_mnc[0] : "0";

    // Only when both parts are "0" is the cached pair returned, if one exists. A pair with just
    // one "0" part is returned as-is and is not cached.
    if (mcc_mnc[0].equals("0") || mcc_mnc[1].equals("0")) {
      if (mcc_mnc[0].equals("0") && mcc_mnc[1].equals("0")) {
        if (mccMnc != null) {
          mcc_mnc = mccMnc;
          LogHelper.logDetail("try to fix mnc_sid mcc");
        }
      }
    } else {
      mccMnc = mcc_mnc;
    }

    return mcc_mnc;
  }

  /**
   * safe转换String为int
   */
  public static int parseIntOrDefault(String str, int defaultV) {
    try {
      return Integer.parseInt(str);
    } catch (Exception e) {
    }

    return defaultV;
  }

  /**
   * safe转换String为float
   */
  public static Float parseFloatOrDefault(String str, float defaultV) {
    try {
      return Float.parseFloat(str);
    } catch (Exception e) {
    }

    return defaultV;
  }

  /**
   * Reads from the same preference file and key that saveAppVersion writes. Returns "" when
   * nothing was saved or the read throws.
   */
  public static String getAppVersion(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("prefs_name_appversion", android.content.Context.MODE_PRIVATE);
    String prefVersion = "";
    try {
     prefVersion =  prefs.getString("prefs_name_appversion", "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return prefVersion;
  }

  public static void saveAppVersion(Context context, String version) {
    SharedPreferences prefs =
            context.getSharedPreferences("prefs_name_appversion", Context.MODE_PRIVATE);
    SharedPreferences.Editor prefsEditor = prefs.edit();
    prefsEditor.putString("prefs_name_appversion", version);
    // apply() writes asynchronously, so an immediate getAppVersion in another process may not see
    // the value yet.
    prefsEditor.apply();
  }

  public interface LcyLoggerInterface {
    void log(String str);
  }

  // 0: unknown, 1: wifi, 2: mobile
  public static int getNetworkType(Context context) {
    String name = DeviceUtils.getNetworkTypeName(context);
    if ("UNKNOWN".equalsIgnoreCase(name)) {
      return 0;
    }
    if ("WIFI".equalsIgnoreCase(name)) {
      return 1;
    }
    // Any other name, including a null name from DeviceUtils, maps to 2.
    return 2;
  }

  public static int decodeValue(int i) {
    // Linear mapping; for example, an input of 60 gives 2×60−113 = 7, and 56 gives −1.
    return 2 * i - 113;
  }

  // 0: none/airplane mode, 1: GSM, 2: CDMA, 4: LTE, 6: NR
  public static int getCellType(CellLocation cellLocation, Context context) {
    int value = 0;
    // Airplane mode or a null location gives 0 before any type check runs.
    if (!isAirplaneModeOn(context) && cellLocation != null) {
      if (cellLocation instanceof GsmCellLocation) {
        value = 1;
      } else if (cellLocation instanceof LteCellLocation) {
        value = 4;
      } else if (cellLocation instanceof NRCellLocation) {
        value = 6;
      } else {
        // Any other non-null location type gets 2 when the CDMA class can be loaded. If loading
        // fails, the value stays 0.
        try {
          Class
              .forName("android.telephony.cdma.CdmaCellLocation");
          value = 2;
        } catch (Exception e) {
          LogHelper.logDetail(e.toString());
        }
      }
    }
    return value;
  }

  public static boolean isAirplaneModeOn(Context context) {
    if (context == null) {
      return false;
    }

    ContentResolver resolver = context.getContentResolver();
    boolean modeOn = false;
    try {
      // Reads the raw global setting. If the setting is missing, the exception is logged and the
      // result is false.
      modeOn = Settings.Global.getInt(resolver, "airplane_mode_on") == 1;
    } catch (Exception e) {
      LogHelper.logDetail("AIRPLANE_MODE: exceptioin 1: " + e.toString());
    }
    return modeOn;
  }

  /**
   * Looks up the service through the application context; a null context or any Throwable during
   * the lookup gives null.
   */
  public static Object getService(Context context, String serviceName) {
    try {
      if (context == null) {
        return null;
      } else {
        return ServiceLocator.getSystemService(context.getApplicationContext(), serviceName);
      }
    } catch (Throwable t) {
      return null;
    }
  }
}
