/*
 * Serves map settings for one bizType through the MapSettingProvider interface. The constructor
 * builds storage and a listener for that bizType into fields inherited from BaseMapSetting; the
 * query methods read storage and fall back to 0 or false when it is null. addExtraDriverInfo fills
 * a request that setCallback stores before saveRequest is called, and openSettingPage picks which
 * settings screen to launch.
 */
package app.mapsetting;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.map.setting.sdk.BaseMapSetting;
import com.didi.map.setting.sdk.MapSettingLog;
import com.didi.map.setting.sdk.MapSettingNavigationActivity;
import com.didi.map.setting.sdk.MapSettingSelectedActivity;
import com.didi.map.setting.sdk.MapSettingStorage;

import settinglistener.MapSettingListener;
import settingrequest.MapSettingRequest;

/** 地图设置管理器 */
@SuppressWarnings("unused")
public class MapSettingManager extends BaseMapSetting implements MapSettingProvider {

    /**
     * Log tag used when addExtraDriverInfo receives a null argument.
     */
    public static final String EXTRA_STORAGE_TAG = "ExtraStorage";

    public int bizType;

    public MapSettingManager(Context context, int bizType) {
        // Keeping the application context rather than the one passed in avoids holding an Activity
        // beyond its lifetime.
        appContext = context.getApplicationContext();
        this.bizType = bizType;
        // 初始化资源存储
        storage = new MapSettingStorage(appContext, bizType);
        // 初始化回调监听器
        listener = new MapSettingListener(appContext, bizType, true);
    }

    /** 设置地图设置请求 */
    public void setCallback(MapSettingRequest request) {
        settingRequest = request;
    }

    @Override
    public int getStorageLevel() {
        return storage != null ? storage.getLevel() : 0;
    }

    @Override
    public int getCurrentIndex() {
        return storage != null ? storage.getIndex(getSettingType()) : 0;
    }

    @Override
    public boolean isFeatureEnabled(int bizType) {
        // Uses the bizType argument, which shadows the field, so callers can ask about any
        // bizType, not only this manager's.
        return storage != null && storage.isEnabled(bizType);
    }

    /** 打开地图设置页面 */
    @Override
    public void openSettingPage(Context context, int action) {
        if (context == null) {
            return;
        }
        // Only action 1 opens the selected-setting screen; every other value opens the navigation
        // screen. Either way the context is cast to FragmentActivity, so any other Context fails
        // with ClassCastException.
        if (action != 1) {
            MapSettingNavigationActivity.start((FragmentActivity) context, "home", true, bizType, false);
        } else {
            MapSettingSelectedActivity.start((FragmentActivity) context, true, "home", true, bizType);
        }
    }

    /** 添加额外的司机信息 */
    @Override
    public void addExtraDriverInfo(String driverId, int cityId, String phone, String token, int eta, String appVersion) {
        // Null phone, token and appVersion are logged and replaced with empty strings, so the
        // request never receives null for them; driverId is passed on unchecked.
        if (null == phone) {
            MapSettingLog.log(EXTRA_STORAGE_TAG, "addExtraDriverInfo phone == null");
            phone = "";
        }
        if (null == token) {
            MapSettingLog.log(EXTRA_STORAGE_TAG, "addExtraDriverInfo token == null");
            token = "";
        }
        if (null == appVersion) {
            MapSettingLog.log(EXTRA_STORAGE_TAG, "addExtraDriverInfo appVersion == null");
            appVersion = "";
        }

        // 添加额外信息到地图设置请求中
        MapSettingRequest request = getRequest();
        // An existing request is reused, so repeated calls hand the same request object to
        // setDriverInfo.
        if (request == null) {
            request = new MapSettingRequest();
        }
        request.setDriverInfo(driverId, cityId, phone, token, eta, appVersion);

        // setCallback runs first so settingRequest holds this request by the time saveRequest is
        // called.
        setCallback(request);
        saveRequest();
    }

    @Override
    public boolean isAvailable(int bizType) {
        return storage != null && storage.isAvailable(bizType, getSettingType());
    }

    /** 存储键，仅按 bizType 比较 */
    @SuppressWarnings("unused")
    public static class StorageKey {
        public int bizType;
        public int storageType;

        /**
         * Equality and hashCode use only bizType, so {bizType 3, storageType 1} equals {bizType 3,
         * storageType 2}, and such keys collide in hash maps and sets.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj == null) {
                return false;
            }

            if (!(obj instanceof StorageKey)) {
                return false;
            }

            StorageKey key = (StorageKey) obj;
            return key.bizType == bizType;
        }

        @Override
        public int hashCode() {
            return bizType;
        }
    }
}
