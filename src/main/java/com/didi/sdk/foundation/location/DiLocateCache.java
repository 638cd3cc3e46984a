/*
 * Persists two strings in the named store "locate_data": an HDNS JSON string passed through
 * unchanged, and the last driver position as JSON holding latitude, longitude and save time.
 * Reading the position requires that the locate mode is not 0 and that fine-location permission is
 * not denied. Entries older than 30 minutes, or stamped in the future, are cleared and reported as
 * absent. One shared instance is created lazily through a holder class.
 */
package com.didi.sdk.foundation.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.api.StoreApi;
import com.didi.sdk.tools.utils.ClockUtil;

import org.json.JSONObject;

/**
 * 缓存管理类，包括APP位置缓存以及HDNS缓存，单例模式
 */
final class DiLocateCache {
    /**
     * 30 minutes, i.e. 1,800,000 ms.
     */
    public static final long LOCATE_TTL_MS = 1000 * 60 * 30;
    public static final String DRIVER_POSITION = "driver_position";

    public final LocateData locateData = new LocateData();

    public static class Singleton {
        public static final DiLocateCache INSTANCE = new DiLocateCache();

        private Singleton() {}

        public static DiLocateCache getInstance() {
            return INSTANCE;
        }
    }

    public static DiLocateCache getInstance() {
        return Singleton.getInstance();
    }

    private DiLocateCache() {}

    public String getHdnsJsonString(){
        return locateData.get("hdns_json_string", "");
    }

    public LocalCachedLocation getCachedLocation(){
        // Without permission, null is returned and the stored value is left untouched.
        if(!hasLocatePermission()){
            return null;
        }
        try{
            String locationJson = locateData.get(DRIVER_POSITION, "");
            if(!TextUtils.isEmpty(locationJson)) {
                JSONObject jsonObject = new JSONObject(locationJson);
                LocalCachedLocation result = new LocalCachedLocation();
                result.saveTime = jsonObject.optLong(LocalCachedLocation.DRIVER_POSITION_SAVE_TIME, 0L);
                long diff = ClockUtil.nowMillis() - result.saveTime;
                // Saved at 1,000,000 and read at 2,900,000 gives 1,900,000 ≥ 1,800,000, so the
                // entry is cleared. A negative difference, from a clock set back, is cleared too.
                if (diff >= LOCATE_TTL_MS || diff < 0) {
                    // 超过30分钟，认为失效，需要清除
                    locateData.put(DRIVER_POSITION, "");
                    return null;
                } else {
                    // Missing coordinate fields read as 0.
                    result.lat = jsonObject.optDouble(LocalCachedLocation.DRIVER_POSITION_LAT, 0);
                    result.lng = jsonObject.optDouble(LocalCachedLocation.DRIVER_POSITION_LNG, 0);
                    return result;
                }
            }
        }catch (Exception e){
            // Malformed JSON ends up here and yields null; unlike an expired entry, it is not
            // cleared.
            e.printStackTrace();
        }
        return null;
    }

    public void saveDriverPosition(double lat, double lng){
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(LocalCachedLocation.DRIVER_POSITION_LAT, lat);
            jsonObject.put(LocalCachedLocation.DRIVER_POSITION_LNG, lng);
            // Stamped with the same clock that getCachedLocation uses for the TTL check.
            jsonObject.put(LocalCachedLocation.DRIVER_POSITION_SAVE_TIME, ClockUtil.nowMillis());
            locateData.put(DRIVER_POSITION, jsonObject.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void saveHdnsJson(String json){
        locateData.put("hdns_json_string", json);
    }

    public final boolean hasLocatePermission(){
        // Locate mode 0 is treated like a denied permission.
        if (LocationProvider.getInstance().getLocateMode() == 0) {
            return false;
        }

        // Any result other than PERMISSION_DENIED counts as granted.
        return ContextCompat.checkSelfPermission(
                AppContextHolder.getInstance().getAppContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED;
    }

    public static final class LocateData {
        public static final String STORE_NAME = "locate_data";
        /**
         * The store is obtained once, when the singleton creates its LocateData.
         */
        public final StoreApi.NamedStore store = ConfigManager.getInstance().getNamedStore(LocateData.STORE_NAME);

        public void put(String key, String value) {
            store.putString(key, value);
        }

        public String get(String key, String defaultValue) {
            return store.getString(key, defaultValue);
        }
    }

    public static class LocalCachedLocation {
        public static final String DRIVER_POSITION_LAT = "driver_position_lat";
        public static final String DRIVER_POSITION_LNG = "driver_position_lng";
        public static final String DRIVER_POSITION_SAVE_TIME = "driver_position_save_time";
        public double lat;
        public double lng;
        public long saveTime;
    }
}
