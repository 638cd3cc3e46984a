/*
 * Mutable request holder for reverse geocoding, where the position is captured from an Android
 * Location into a Fix so the request carries plain values plus a coordinate type.
 */
package yg;

import android.location.Location;

/**
 * What a caller asks a reverse geocoding about: the fix (type 4 is a raw GPS fix in wgs84), and
 * who asks.
 */
public class ReverseGeoInput {
    public String productId;
    public String accKey;
    public String callerId;
    public Fix location;

    /** A location fix with its coordinate type. */
    public static class Fix {
        public double latitude;
        public double longitude;
        public float accuracy;
        public String provider;
        public int type;

        /**
         * Reads latitude, longitude, accuracy and provider once here, so later changes to the same
         * Location do not reach this Fix; type is stored as given and is not checked against the
         * Location.
         */
        public Fix(Location location, int type) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
            this.accuracy = location.getAccuracy();
            this.provider = location.getProvider();
            this.type = type;
        }
    }
}
