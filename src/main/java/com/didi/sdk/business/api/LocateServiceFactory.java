/*
 * A singleton holding one LocateService. isEnabled reads the "enabled" key on each call, so
 * locating is off only when the stored value is exactly "0"; any other value, or none, counts as
 * on. Listeners go into a copy-on-write set, so adding the same one twice keeps a single entry,
 * and the set can be iterated while others register.
 */
package com.didi.sdk.business.api;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The locate service: whether city locating is on (the "locate_service" toggle store, on by
 * default) and who wants to hear about city resolves.
 */
public final class LocateServiceFactory {
    private static final LocateServiceFactory INSTANCE = new LocateServiceFactory();

    private final LocateService locateService = new LocateService();

    private LocateServiceFactory() {
    }

    public static LocateServiceFactory getInstance() {
        return INSTANCE;
    }

    public LocateService getLocateService() {
        return locateService;
    }

    public static final class LocateService {
        private final CopyOnWriteArraySet<CityResolveApi.Callback> cityListeners = new CopyOnWriteArraySet<>();

        private LocateService() {
        }

        public boolean isEnabled() {
            return !"0".equals(ConfigManager.getInstance().getNamedStore("locate_service").getString("enabled", "1"));
        }

        public void registerCityListener(CityResolveApi.Callback listener) {
            cityListeners.add(listener);
        }
    }
}
