/*
 * Types for resolving the driver's city. A resolver gets LocationResult fixes through a
 * LocationCallback, answers one resolve through Callback and reports later city changes through
 * Listener. LocationResult cannot be changed once made.
 */
package com.didi.sdk.business.api;

/** Resolving the driver's city from the position. */
public interface CityResolveApi {

    /** The answer of one resolve. */
    interface Callback {
        void onSuccess(String cityId);

        void onFailure();
    }

    /** Told each time the city changes. */
    interface Listener {
        void onCityChanged(String cityId);
    }

    /** A position fix handed to a resolver. */
    final class LocationResult {
        private final double lat;
        private final double lng;

        public LocationResult(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    /** Receives position fixes. */
    abstract class LocationCallback {
        /**
         * It is an abstract class, so LocationProvider keys its listener map by each instance; the
         * same instance is registered only once.
         */
        public abstract void onLocationResult(LocationResult result);
    }
}
