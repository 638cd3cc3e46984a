/*
 * Converts DIDILocation fixes from the location SDK into TrackLocationInfo protobuf records.
 * Coordinate system and location source are filled through fixed mappings, and extra message and
 * point data are fetched from MapExtraDataManager. A separate helper copies a record while setting
 * a flag inside its extra message data. Small helpers also compare two records by latitude,
 * longitude and location timestamp, and test how old a millisecond timestamp is.
 */
package com.didi.trackupload.sdk.utils;

import com.didi.mapbizinterface.protobuf.MapTrackExtraMessageData;
import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.didi.trackupload.sdk.datachannel.protobuf.CoordinateType;
import com.didi.trackupload.sdk.datachannel.protobuf.LocationType;
import com.didi.trackupload.sdk.datachannel.protobuf.TrackLocationInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public class TrackLocationConverter {

    /**
     * Two records count as the same when they are the same reference or match on lat, lng and
     * timestamp_loc; other fields such as accuracy are ignored.
     */
    public static boolean isSameLocation(TrackLocationInfo l1, TrackLocationInfo l2) {
        if (l1 == l2) {
            return true;
        }
        return objectsEqual(l1.lat, l2.lat) && objectsEqual(l1.lng, l2.lng) &&
                objectsEqual(l1.timestamp_loc, l2.timestamp_loc);
    }

    public static boolean objectsEqual(Object o1, Object o2) {
        // Null-tolerant equality: two nulls are equal, and a null never equals a non-null.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    public static boolean isRecent(long time) {
        // True when time, in epoch milliseconds, is less than 30 seconds old; a future timestamp
        // gives a negative difference and also counts as recent.
        return (System.currentTimeMillis() - time) < 30 * 1000;
    }

    public static boolean isWithinShortWindow(long time) {
        // Same test with a 1.5 second window: a time 1,000 ms ago passes, and one 2,000 ms ago
        // fails.
        return (System.currentTimeMillis() - time) < 1500;
    }

    public static TrackLocationInfo toTrackLocationInfo(DIDILocation didiLocation) {
        if (didiLocation == null) {
            return null;
        }
        return new TrackLocationInfo.Builder()
                .lng(didiLocation.getLongitude())
                .lat(didiLocation.getLatitude())
                .coordType(toCoordinateType(didiLocation))
                .locType(toLocationType(didiLocation))
                .accuracy((double) didiLocation.getAccuracy())
                .direction((double) didiLocation.getBearing())
                .speed((double) didiLocation.getSpeed())
                .altitude((float) didiLocation.getAltitude())
                .timestamp_loc((int) (didiLocation.getTime() / 1000))
                .timestamp64_loc(didiLocation.getTime())
                .timestamp_mobile((int) (didiLocation.getLocalTime() / 1000))
                .map_extra_message_data(buildExtraMessageData(didiLocation))
                .map_extra_point_data(buildExtraPointData(didiLocation))
                .build();
    }

    public static TrackLocationInfo withTrackSdkFlag(TrackLocationInfo location, long flag) {
        // Copies the existing extra message data and overrides only track_sdk_flag, narrowing flag
        // to int; the rest of the record is copied into a new instance. location is dereferenced,
        // so it cannot be null.
        MapTrackExtraMessageData extraMessageData = new MapTrackExtraMessageData.Builder(location.map_extra_message_data).track_sdk_flag((int) flag).build();
        return new TrackLocationInfo.Builder(location).map_extra_message_data(extraMessageData).build();
    }

    public static CoordinateType toCoordinateType(DIDILocation didiLocation) {
        if (didiLocation == null) {
            return CoordinateType.WGS_84;
        }
        // Provider code 0 maps to WGS_84 and 1 to GCJ_02; any other code falls back to WGS_84, as
        // a null location does.
        switch (didiLocation.getCoordinateType()) {
            case 0:
                return CoordinateType.WGS_84;
            case 1:
                return CoordinateType.GCJ_02;
        }
        return CoordinateType.WGS_84;
    }

    public static LocationType toLocationType(DIDILocation didiLocation) {
        String locType = null;
        if (null != didiLocation) {
            locType = didiLocation.getProvider();
        }
        if (locType != null) {
            // Wi-Fi and network providers become network fixes and gps becomes a GPS fix; cell,
            // unknown and null providers all become LOC_OTHER.
            switch (locType) {
                case "didi_wifi":
                case "tencent_network":
                case "nlp_network":
                    return LocationType.LOC_NET;
                case "didi_cell":
                    return LocationType.LOC_OTHER;
                case "gps":
                    return LocationType.LOC_GPS;
                default:
                    return LocationType.LOC_OTHER;
            }
        }
        return LocationType.LOC_OTHER;
    }

    public static MapTrackExtraMessageData buildExtraMessageData(DIDILocation location) {
        // Request type 1, carrying the current user's info and the raw location; the manager's
        // result is stored in the record as is.
        mapextra.ExtraMessageRequest request = new mapextra.ExtraMessageRequest.Builder()
                .userInfo(user.UserManager.getInstance().getUserInfoProvider().getUserInfo())
                .location(location)
                .requestType(1)
                .build();
        return mapextra.MapExtraDataManager.getInstance().getExtraMessageData(request);
    }

    public static MapTrackExtraPointData buildExtraPointData(DIDILocation location) {
        mapextra.ExtraPointRequest build = new mapextra.ExtraPointRequest.Builder()
                .location(location)
                .build();

        return mapextra.MapExtraDataManager.getInstance().getExtraPointData(build);
    }

}
