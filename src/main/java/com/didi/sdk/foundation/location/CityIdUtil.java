/*
 * Keeps the current city id, resolved from coordinates, together with country, county and district
 * fields in a persisted store, and tells registered listeners when the id changes. Activity starts
 * and foreground changes check whether the last resolution has expired; if so they reset the retry
 * state and subscribe locationListener, which may schedule locateCity on a worker thread.
 * locateCity hands the work to LocationFlavor.locate with this object as callback, guarded by the
 * locating flag. onSuccess and onFailure clear that flag and forward to the one-shot callback set
 * by requestCityId. updateCity changes the in-memory id and persists asynchronously, while
 * getCityId lazily reloads it from the store.
 */
package com.didi.sdk.foundation.location;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.ActivityLifecycleAdapter;
import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.AppForegroundMonitor;
import com.didi.sdk.business.api.BusinessApiProvider;
import com.didi.sdk.business.api.CityResolveApi;
import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.LocateServiceFactory;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.api.LocationState;
import com.didi.sdk.business.api.StoreApi;
import com.didi.sdk.business.api.TimeProvider;
import com.didi.sdk.tools.utils.ClockUtil;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

/**
 * 城市id与县id，通过经纬度调用接口获取
 */
public final class CityIdUtil implements CityResolveApi.Callback, AppForegroundMonitor.Callbacks.ForegroundListener,
        LocationFlavor.RetryCallback {
    public static final String DEFAULT_CITY_ID = "0";
    public static final String CITY_ID_KEY = "new_city_id";//城市id
    public static final String CITY_NAME_KEY = "city_name";//城市名称
    public static final String COUNTY_ID_KEY = "location_countyid";//县的ID
    public static final String DISTRICT_CODE_KEY = "district_code";
    public static final String COUNTY_NAME_KEY = "location_county_name";//县的name
    public static final String COUNTRY_KEY = "location_country";

    /**
     * Set only in onSuccess and compared in checkLocateExpired; while it is 0, any clock reading
     * at least one interval past the epoch counts as expired.
     */
    public long lastResolveTime = 0;
    /**
     * "0" means not yet loaded: getCityId reads the store again for as long as this equals "0".
     */
    public volatile String cachedCityId = DEFAULT_CITY_ID;
    public final LocationListener locationListener = new LocationListener();
    /**
     * Reset to fetchRetryLimit on expiry and decremented after each locateCity call. With
     * needReverse set and a limit of 2, locations trigger locate with 2, 1 and 0, after which the
     * count is -1 and only pendingLocate can trigger again.
     */
    public volatile int retryCount = 0;
    /**
     * True at start so the first location result resolves the city whatever needReverse says.
     */
    public boolean pendingLocate = true;
    public boolean needReverse = false;
    /**
     * One-shot: set by requestCityId, fired and cleared by onSuccess or onFailure.
     */
    public CityResolveApi.Callback callback = null;
    /**
     * Prevents a second LocationFlavor.locate call while one is in flight; cleared by either
     * result callback.
     */
    public boolean locating = false;

    /**
     * Backed by a ConcurrentHashMap, so notifyListeners can iterate while other threads add or
     * remove; adding the same listener twice keeps one entry.
     */
    public final Set<CityResolveApi.Listener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public final StoreApi.Store cityConfigStore = ConfigManager.getInstance()
            .getStore("city_id_config");

    public static volatile CityIdUtil instance;

    public static CityIdUtil getInstance() {
        if (instance == null) {
            synchronized (CityIdUtil.class) {
                if (instance == null) {
                    instance = new CityIdUtil();
                }
            }
        }
        return instance;
    }

    private CityIdUtil() {
        registerLifecycle(AppContextHolder.getInstance().getApplication());
        AppForegroundMonitor.getInstance().addListener(this);
    }

    public final void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {

            @Override
            public void onActivityStarted(Activity activity) {
                // Expired: re-arm the one-shot locate and wait for coordinates. Not expired:
                // register this object with the locate service as a city listener instead.
                if (checkLocateExpired()) {
                    needReverse = false;
                    pendingLocate = true;
                    retryCount = fetchRetryLimit();
                    LocationProvider.getInstance().addLocationListener(locationListener);
                } else {
                    LocateServiceFactory.getInstance().getLocateService()
                            .registerCityListener(getInstance());
                }
            }
        });
    }

    @Override
    public void setNeedReverse(boolean needReverse){
        this.needReverse = needReverse;
    }

    public void removeListener(CityResolveApi.Listener listener) {
        listeners.remove(listener);
    }

    public class LocationListener extends CityResolveApi.LocationCallback{
        @Override
        public void onLocationResult(CityResolveApi.LocationResult result) {
            BusinessApiProvider.getLogger().info("获取到经纬度，开始反解城市id");
            // pendingLocate admits exactly one result after re-arming; after that, only
            // needReverse with retries left lets further results through.
            if (pendingLocate || (needReverse && retryCount >= 0)) {
                pendingLocate = false;
                Schedulers.runOnWorker(() -> locateCity());
            }
        }
    }

    public final void saveCityInfo(String country, String cityId, String cityName, String countyId, String countyName, String districtCode){
        cityConfigStore.putString(COUNTRY_KEY, country);
        cityConfigStore.putString(CITY_ID_KEY, cityId);
        cityConfigStore.putString(CITY_NAME_KEY, cityName);
        cityConfigStore.putString(COUNTY_ID_KEY, countyId);
        cityConfigStore.putString(COUNTY_NAME_KEY, countyName);
        cityConfigStore.putString(DISTRICT_CODE_KEY, districtCode);
        // All six values are committed by this single apply call after the puts.
        cityConfigStore.apply(null);
    }

    public void updateCity(@Nullable String country, @NonNull String cityId, @Nullable String cityName, @Nullable String countyId, @Nullable String countyName, @Nullable String districtCode){
        // Compared with getCityId, which maps "0" to "": with nothing stored, updating to "1"
        // compares "" with "1" and notifies. Listeners run on the caller's thread before the cache
        // and store change.
        if(!TextUtil.isEqual(cityId, getCityId())){
            notifyListeners(cityId);
        }
        cachedCityId = cityId;
        Schedulers.runAsync(() -> saveCityInfo(country, cityId, cityName, countyId, countyName, districtCode));
    }

    public final boolean checkLocateExpired(){
        // With the locate service disabled nothing is ever expired, so neither trigger re-arms
        // location.
        if (!LocateServiceFactory.getInstance().getLocateService().isEnabled()) {
            return false;
        }
        long interval = getLocateInterval();
        // With the default interval of 1,200,000 ms, lastResolveTime 1,000,000 and now 2,200,000
        // give exactly 1,200,000, which counts as expired. An empty city id forces expiry
        // regardless of time.
        return ClockUtil.nowMillis() - lastResolveTime >= interval
                || TextUtils.isEmpty(getCityId());
    }

    @Override
    public void onSuccess(@NonNull String cityId) {
        // Only success refreshes the timestamp, so after a failure the next check still finds the
        // resolution expired.
        lastResolveTime = TimeProvider.getInstance().getClock().currentTimeMillis();
        if(callback != null){
            callback.onSuccess(cityId);
            callback = null;
        }
        locating = false;
    }

    @Override
    public void onFailure() {
        if(callback != null){
            callback.onFailure();
            callback = null;
        }
        locating = false;
    }

    public final int fetchRetryLimit(){
        LocationState locationState = LocationProvider.getInstance().getLocation();
        if(locationState != null && locationState.getConfig() != null
                && locationState.getConfig().getLocateConfig() != null){
            return locationState.getConfig().getLocateConfig().getLimit();
        }
        // Without a locate config no retries are granted.
        return 0;
    }

    public void requestCityId(CityResolveApi.Callback callback){
        String current = getCityId();
        // An empty or "0" id starts a resolution; the given callback replaces any earlier pending
        // one. If a locate is already running, locateCity does nothing and this callback waits for
        // that run's result.
        if(TextUtil.isEmpty(current) || current.equals("0")) {
            this.callback = callback;
            locateCity();
        }else{
            // A known id is delivered synchronously on the caller's thread.
            callback.onSuccess(current);
        }
    }

    public String getCityId(){
        if(TextUtil.isEqual(cachedCityId, DEFAULT_CITY_ID)){
            cachedCityId = cityConfigStore.getString(CITY_ID_KEY, DEFAULT_CITY_ID);
        }

        // Callers see "" rather than "0" for an unknown city.
        if(TextUtil.isEmpty(cachedCityId) || cachedCityId.equals("0")) {
            return "";
        }
        return cachedCityId;
    }




    public String getCountyId() {
        return cityConfigStore.getString(COUNTY_ID_KEY, "");
    }

    public String getCityName() {
        return cityConfigStore.getString(CITY_NAME_KEY, "");
    }

    public String getCountyName() {
        return cityConfigStore.getString(COUNTY_NAME_KEY, "");
    }

    @Deprecated
    public String getCountry() {
        return cityConfigStore.getString(COUNTRY_KEY, "");
    }

    public String getDistrictCode(){
        return cityConfigStore.getString(DISTRICT_CODE_KEY, "");
    }

    public final void locateCity() {
        if (!locating) {
            locating = true;
            // The count passed is the value before the decrement below.
            LocationFlavor.locate(this, this, retryCount);
            retryCount--;
        }
    }

    public final long getLocateInterval() {
        LocationState locationState = LocationProvider.getInstance().getLocation();
        if(locationState != null && locationState.getConfig() != null
                && locationState.getConfig().getLocateConfig() != null){
            return locationState.getConfig().getLocateConfig().getIntervalMs();
        }
        // Default interval is 20 minutes (1,200,000 ms) when no locate config exists.
        return 20 * 60 * 1000L;
    }

    @Override
    public void onForegroundChanged(boolean isForeground) {
        if (isForeground && checkLocateExpired()) {
            needReverse = false;
            pendingLocate = true;
            retryCount = fetchRetryLimit();
            LocationProvider.getInstance().addLocationListener(locationListener);
        }
    }

    public final void notifyListeners(@NonNull String cityId){
        for(CityResolveApi.Listener listener : listeners){
            listener.onCityChanged(cityId);
        }
    }

    public void addListener(CityResolveApi.Listener listener){
        String cId = getCityId();
        // Register after the immediate call, so a change notified meanwhile may also reach it.
        if(!TextUtil.isEmpty(cId)){ // 已经有值，直接通知
            listener.onCityChanged(cId);
        }
        listeners.add(listener);
    }
}
