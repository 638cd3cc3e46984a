/*
 * Holds the splash list the server returns, filled by Gson through the SerializedName keys. Each
 * entity carries an image url, log data for analytics and its time segments.
 */
package com.peltelin.driver.splash.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.util.CryptoUtil;

import java.util.List;
import java.util.Map;

/**
 * The splash pictures the server offers, each with the time spans it may show in.
 */
public class SplashResponse extends BaseNetResponse {

    @SerializedName("entities")
    public List<Entity> entities;

    /** Valid when the server answered (errno 0) with at least one picture. */
    public boolean isValid() {
        // errno comes from the base response; an empty list counts as invalid, just like a failed
        // call.
        return errno == 0 && entities != null && !entities.isEmpty();
    }

    public static class Entity {
        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("log_data")
        public Map<String, Object> logData;

        @SerializedName("time_segments")
        public List<TimeSegment> timeSegments;

        /** The cache name of the picture: the md5 of its url ("" without one). */
        public String getImageUrlMd5() {
            // Goes through CryptoUtil, so two entities with the same url get the same 32-digit
            // name.
            return imageUrl == null ? "" : CryptoUtil.md5(imageUrl);
        }

        /** A span of time in epoch seconds, both ends included. */
        public static class TimeSegment {
            @SerializedName("start")
            public long start;

            @SerializedName("end")
            public long end;

            public boolean contains(long epochSeconds) {
                // Both bounds are inclusive: start == end covers exactly one second, and start >
                // end covers nothing.
                return epochSeconds >= start && epochSeconds <= end;
            }
        }
    }
}
