/*
 * Declares the full map-setting surface that MapSettingManager implements: reading, applying and
 * saving MapSettingData snapshots, mode and style, per-feature toggles and state queries, storage
 * level and type, the pending MapSettingRequest, and entry points for opening the settings page
 * and attaching driver info.
 */
package app.mapsetting;

import android.content.Context;

import com.didi.map.setting.sdk.business.data.MapSettingData;

import settinglistener.MapSettingListener;
import settingrequest.MapSettingRequest;

/**
 * 地图设置提供者接口（MapSettingManager的父接口）
 */
@SuppressWarnings("unused")
public interface MapSettingProvider {

    MapSettingData getCurrentSetting();
    MapSettingData getLastSetting();
    MapSettingData getDefaultSetting();
    void applyMapSetting(MapSettingData setting);
    void updateSetting(MapSettingData setting);
    void saveMapSetting(MapSettingData setting);
    void reset();
    boolean isReady();
    void refresh();

    int getMode();
    String getStyle();
    void setStyle(String style);
    boolean isNightMode();
    boolean isOfflineMode();

    boolean isTrafficOn();
    void setTrafficOn(boolean on);
    boolean isCompassOn();
    boolean toggleCompass(boolean on);
    boolean isVoiceEnabled();
    void setVoiceEnabled(boolean enable);
    boolean isAvoidTolls();
    void setAvoidTolls(boolean enable);
    boolean isAutoZoom();
    boolean isRetryOnFail(boolean enable);
    int getRetryCount();
    boolean isSilent(boolean visible);
    void setPoiListener(MapSettingListener.Callback callback);
    boolean isAllowed(boolean enable);
    boolean isBackgroundAllowed();
    boolean isCompactView();
    void setCompactView(boolean on);
    boolean isCameraLocked();
    void setCameraLocked(boolean lock);

    boolean isModeEnabled(int mode);
    boolean isSupported(int flag);
    boolean isAvailable(int type);
    boolean isLocked();
    boolean isLocationEnabled();
    boolean isSpeakEnabled();
    boolean isVisible(int model);
    boolean isFirstLaunch();
    boolean isNavigating();
    int getPreferredIndex();
    int getCurrentIndex();
    String getThemeName();
    boolean isMapTypeEnabled(int type);
    boolean isLayerEnabled(int pref);
    boolean isGpsReady();
    void setGpsReady(boolean gps);

    /**
     * MapSettingManager returns 0 here when its storage is null.
     */
    int getStorageLevel();
    int getStorageType();

    /**
     * MapSettingManager's addExtraDriverInfo reads this and builds a new request when it returns
     * null.
     */
    MapSettingRequest getRequest();

    String resolveKey(String key);
    void setCityName(String code);
    String getCityName();
    int getErrorCode();
    /**
     * MapSettingManager answers false whenever its storage is null.
     */
    boolean isFeatureEnabled(int type);

    /**
     * In MapSettingManager a null context does nothing, type 1 opens the selected-setting screen
     * and any other value opens the navigation screen.
     */
    void openSettingPage(Context context, int type);
    void setDebugMode(boolean enable);
    /**
     * MapSettingManager replaces a null phone, token or appVersion with an empty string before
     * putting them in the request.
     */
    void addExtraDriverInfo(String driverId, int cityId, String phone, String token, int eta, String appVersion);

    boolean isSyncEnabled();
}
