package com.didi.sdk.business.api;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.location.LocationManagerCompat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.settings.AppContextProvider;

/**
 * The driver's place as the business layer reads it: the city resolved last (kept in the
 * "city_id_config" store that the city resolver writes) and the device's last known fix.
 */
public final class LocationProvider {

    private static final LocationProvider INSTANCE = new LocationProvider();

    static final String CITY_STORE = "city_id_config";
    static final String DEFAULT_CITY_ID = "0";

    private LocationProvider() {
    }

    public static LocationProvider getInstance() {
        return INSTANCE;
    }

    public static LocationProvider instance() {
        return INSTANCE;
    }

    public String getCityId() {
        return ConfigManager.getInstance().getStore(CITY_STORE).getString("new_city_id", DEFAULT_CITY_ID);
    }

    public String getCityName() {
        return ConfigManager.getInstance().getStore(CITY_STORE).getString("city_name", "");
    }

    public double getLat() {
        Location location = lastKnown();
        return location == null ? 0d : location.getLatitude();
    }

    public double getLng() {
        Location location = lastKnown();
        return location == null ? 0d : location.getLongitude();
    }

    public double getLatitude() {
        return getLat();
    }

    public double getLongitude() {
        return getLng();
    }

    private final Map<CityResolveApi.LocationCallback, LocationListener> listeners = new ConcurrentHashMap<>();

    /**
     * Hands each new fix of the GPS and network providers to callback (on the main thread); a
     * callback already added is not added again. Without the location grant nothing arrives.
     */
    public void addLocationListener(CityResolveApi.LocationCallback callback) {
        LocationListener listener = location -> callback.onLocationResult(
                new CityResolveApi.LocationResult(location.getLatitude(), location.getLongitude()));
        if (listeners.putIfAbsent(callback, listener) != null) {
            return;
        }
        LocationManager manager = (LocationManager) AppContextProvider.getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                manager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // no grant or no such provider: nothing from it
            }
        }
    }

    /** The location state; no locate settings have come with it yet, so defaults apply. */
    public LocationState getLocation() {
        return new LocationState(null);
    }

    /** 0 while the device's location setting is off, else 1. */
    public int getLocateMode() {
        LocationManager manager = (LocationManager) AppContextProvider.getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager) ? 1 : 0;
    }

    private static Location lastKnown() {
        LocationManager manager = (LocationManager) AppContextProvider.getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
