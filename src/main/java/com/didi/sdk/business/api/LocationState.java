/*
 * Holders that cannot be changed once made: LocationState wraps a Config, which wraps a
 * LocateConfig of resolve interval and retry limit. Any level may be null, since
 * LocationProvider.getLocation passes a null Config, so readers must check each step.
 */
package com.didi.sdk.business.api;

/** The driver's location state with the locate settings that came with it. */
public final class LocationState {
    private final Config config;

    public LocationState(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        private final LocateConfig locateConfig;

        public Config(LocateConfig locateConfig) {
            this.locateConfig = locateConfig;
        }

        public LocateConfig getLocateConfig() {
            return locateConfig;
        }
    }

    /** How often the city is resolved again and how many retries one resolve may take. */
    public static final class LocateConfig {
        private final long intervalMs;
        private final int limit;

        /**
         * There are no range checks: a zero or negative interval or limit is stored as given.
         */
        public LocateConfig(long intervalMs, int limit) {
            this.intervalMs = intervalMs;
            this.limit = limit;
        }

        public long getIntervalMs() {
            return intervalMs;
        }

        public int getLimit() {
            return limit;
        }
    }
}
