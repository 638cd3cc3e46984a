/*
 * Static helpers for the address pages: a shared double-click guard, soft-keyboard and screen
 * queries through ServiceLocator system services, conversion between RpcPoiBaseInfo and RpcCity,
 * dp/px conversion, network-error checks, and scans over way-point, point-pair and city lists. The
 * only state the methods share is lastClickTime, and no method needs another to be called first.
 * toRpcPoiBaseInfo passes the city name through getCityNameWithoutSuffix, so it needs a Context
 * for the suffix resource.
 */
package com.sdk.address.util;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.sdk.address.R;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.WayPointDataPair;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import com.peltelin.driver.util.ServiceLocator;
import com.sdk.address.fastframe.CollectionUtils;

import util.LogUtil;

public class AddressUtils {

    //防两次点击控制标志
    public static long lastClickTime;

    public static void log(String tag, String msg) {
    }

    /**
     * A warning of the address pages, to the log sink.
     */
    public static void logWarning(String tag, String msg) {
        LogUtil.e(tag, msg);
    }

    /**
     * 页面上的判断是否重复点击
     */
    public static boolean isDoubleClick() {
        // elapsedRealtime is monotonic, so changing the wall clock cannot open or close the
        // window; e.g. last accepted at 5000, a call at 5800 returns true and keeps 5000, a call
        // at 6100 returns false and stores 6100.
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime > 1000L) {
            lastClickTime = time;
            return false;
        } else {
            return true;
        }
    }

    public static boolean isScreenOn(Context context){
        PowerManager powerManager = (PowerManager) ServiceLocator.getSystemService(context, Context.POWER_SERVICE);
        log("zrz2033", "powerManager.isScreenOn()==" + powerManager.isScreenOn());
        return powerManager.isScreenOn();
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) ServiceLocator.getSystemService(context, Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * to setCursorVisible(true), requestFocus
     */
    public static void showSoftInput(Context context, EditText et) {
        if (context == null || et == null) {
            return;
        }
        et.setCursorVisible(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) ServiceLocator.getSystemService(context, Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }

    /**
     * 判断是否为大屏小屏设备
     */
    public static boolean isLargeScreen(Context context) {
        boolean result = false;
        if (context == null) return false;
        WindowManager wm = (WindowManager) ServiceLocator.getSystemService(context, Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Both dimensions must pass, in pixels: 1920x1080 is large, 960x540 is not.
        if (outMetrics.heightPixels > 1000 && outMetrics.widthPixels > 750) {
            result = true;
        }
        return result;
    }

    public static RpcCity toRpcCity(RpcPoiBaseInfo poi) {
        RpcCity result = null;
        // Returns null when the POI has no city name or a zero city id; poi itself must be
        // non-null. The double coordinates are narrowed to float.
        if (!TextUtils.isEmpty(poi.city_name) && poi.city_id !=
                0) {
            result = new RpcCity();
            result.cityId = poi.city_id;
            result.name = poi.city_name;
            result.lat = (float) poi.lat;
            result.lng = (float) poi.lng;
            return result;
        }
        return null;
    }

    public static RpcPoiBaseInfo toRpcPoiBaseInfo(RpcCity city, Context context) {
        RpcPoiBaseInfo result = null;
        if (city != null) {
            result = new RpcPoiBaseInfo();
            // The name is trimmed of its suffix here, so converting a POI to a city and back may
            // not give back the same name.
            result.city_name = getCityNameWithoutSuffix(context, city.name);
            result.city_id = city.cityId;
            result.lat = city.lat;
            result.lng = city.lng;
            return result;
        }
        return null;
    }

    public static String getCityNameWithoutSuffix(Context context,CharSequence cityNameWithSuffix) {
        if (!TextUtils.isEmpty(cityNameWithSuffix)) {
            CharSequence lastChar = cityNameWithSuffix.subSequence
                    (cityNameWithSuffix.length() - 1, cityNameWithSuffix.length());
            String suffix = context.getResources().getString(R.string.poi_one_address_city);
            // The suffix is stripped only when the whole name is longer than two characters: a
            // three-character name ending in the suffix becomes two characters, while a
            // two-character one is kept whole; null or empty input yields "".
            if (suffix.equals(lastChar) && cityNameWithSuffix.length() > 2) {
                return cityNameWithSuffix.subSequence(0, cityNameWithSuffix.length() - 1).toString();
            }
            return cityNameWithSuffix.toString();
        }
        return "";
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics()
                .density;
        // Adding 0.5 before the int cast rounds to nearest: 12 dp at density 2.75 is 33.0 + 0.5,
        // giving 33.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics()
                .density;
        // Truncates instead of rounding: 50 px at density 3 is 16.67, giving 16.
        return (int) (pxValue / scale);
    }

    /**
     * 是否为网络请求异常
     */
    public static boolean isNetworkException(Throwable ex) {
        // instanceof also accepts subclasses of these three types; only the throwable itself is
        // checked, not its cause.
        return ex != null &&
                (ex instanceof ConnectException
                        || ex instanceof SocketTimeoutException
                        || ex instanceof UnknownHostException);
    }

    public static boolean isSameCity(RpcCity city1, RpcCity city2) {
        if (city1 != null && city2 != null) {
            // Equal only when ids match and names match ignoring case; city1.name must be non-null
            // here.
            return city1.cityId == city2.cityId
                    && city1.name.equalsIgnoreCase(city2.name);
        }
        // Two nulls count as the same city, one null against a city does not.
        return city1 == null && city2 == null;
    }

    /**
     * 把当前页的waypoints转化成字符串
     */
    public static String wayPointsToString(
            ArrayList<WayPointDataPair> data) {
        String result = "";
        if (!CollectionUtils.isEmpty(data)) {
            for (WayPointDataPair pair : data) {
                if (pair != null) {
                    // Each non-null pair is wrapped in eight dashes on both sides; a null or empty
                    // list gives "".
                    result += "--------" + pair.toString() + "--------";
                }
            }
        }
        return result;
    }

    /**
     * 获取PoiSelectPointPair中第一个addressType=1且有POI的项
     */
    public static PoiSelectPointPair findFirstValidPair(ArrayList<PoiSelectPointPair> pairs) {
        PoiSelectPointPair result = null;
        // pairs must be non-null; returns the first entry with addressType 1 and a POI, or null if
        // none qualifies.
        for (int i = 0; i < pairs.size(); i++) {
            PoiSelectPointPair item = pairs.get(i);
            if (item != null && item.addressType == 1) {
                if (item.rpcPoi != null) {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获取按照addressType分组后的PoiSelectPointPair是否存在addressType=2的POI
     */
    public static boolean hasAddressTypeTwoPoi(ArrayList<PoiSelectPointPair> pairs) {
        boolean result = false;
        // Stops at the first entry with addressType 2 and a non-null POI; entries of type 2
        // without a POI do not count.
        for (int i = 0; i < pairs.size(); i++) {
            PoiSelectPointPair item = pairs.get(i);
            if (item != null && item.addressType == 2) {
                if (item.rpcPoi != null) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public static String getConfirmPageId(PoiSelectParam inParam) {
        // The entrance page is the fallback for any type other than 1 to 4, and may itself be
        // null.
        String pageId = inParam.confirmEntrancePage;
        switch (inParam.entranceDepartureConfirmPageType) {
            case 1://起终点流程（简化起终点流程）确认定位信息/搜索页
                pageId = "startdestination";
                break;
            case 2://确认页
                pageId = "checkpage";
                break;
            case 3://预下单-订单block（一体化）
                pageId = "orderblock";
                break;
            case 4://机场页
                pageId = "airportpage";
                break;
            default:
                break;
        }
        return pageId;
    }

    /**
     * 查找是否存在空组的城市
     */
    public static boolean hasCityWithEmptyGroup(ArrayList<RpcCity> rpcCities) {
        if (CollectionUtils.isEmpty(rpcCities)) {
            return false;
        }
        boolean has = false;
        for (RpcCity rpcCity : rpcCities) {
            // A null group counts as empty as well as "".
            if (TextUtils.isEmpty(rpcCity.group)) {
                has = true;
                break;
            }
        }
        return has;
    }
}
