/*
 * Stands in for the FLP/VDR fusion engine's JNI entry points (com.didi.flp.v3.jni.JniUtils).
 * There is no native library here: each call is logged and kept in memory (the most recent
 * ones) so that a run or a test can read what the engine was fed; start/stop keep its state.
 */
package com.didi.flp.v3.jni;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class JniUtils {
    private static final String TAG = "FlpJni";
    private static final int KEPT = 200;
    private static final List<String> RECENT = new ArrayList<>();
    private static volatile boolean vdrRunning;

    private JniUtils() {
    }

    private static void call(String name, Object... args) {
        String line = name + Arrays.deepToString(args);
        Log.d(TAG, line);
        synchronized (RECENT) {
            RECENT.add(line);
            if (RECENT.size() > KEPT) {
                RECENT.remove(0);
            }
        }
    }

    /** The calls the engine received, oldest first, as "name[args]". */
    public static List<String> recentCalls() {
        synchronized (RECENT) {
            return new ArrayList<>(RECENT);
        }
    }

    public static boolean isVdrRunning() {
        return vdrRunning;
    }

    public static void initWrapper(int mode, boolean debug, boolean minSystem, boolean useGnss,
                                   int fusionVersion, boolean is84) {
        call("initWrapper", mode, debug, minSystem, useGnss, fusionVersion, is84);
    }

    public static void startVDR() {
        vdrRunning = true;
        call("startVDR");
    }

    public static void stopVDR() {
        vdrRunning = false;
        call("stopVDR");
    }

    public static void setEphFilePath(String path) {
        call("setEphFilePath", path);
    }

    public static void setGNSSMeasurements(String measurements) {
        call("setGNSSMeasurements", measurements);
    }

    public static void updateAcceleration(float[] values, long timestamp, long sysTime) {
        call("updateAcceleration", values, timestamp, sysTime);
    }

    public static void updateGyroscope(float[] values, long timestamp, long sysTime) {
        call("updateGyroscope", values, timestamp, sysTime);
    }

    public static void resetState() {
        call("resetState");
    }

    public static void updateFlag(int flag) {
        call("updateFlag", flag);
    }

    public static void onOrderStart(int orderStartFlag, String orderId) {
        call("onOrderStart", orderStartFlag, orderId);
    }

    public static void onOrderStageChanged(int orderStage) {
        call("onOrderStageChanged", orderStage);
    }

    public static void updateLocation(double longitude, double latitude, double altitude, float accuracy,
                                      float bearing, float speed, long time) {
        call("updateLocation", longitude, latitude, altitude, accuracy, bearing, speed, time);
    }

    public static void updateWifiLocation(double longitude, double latitude, float accuracy, long time) {
        call("updateWifiLocation", longitude, latitude, accuracy, time);
    }

    public static void updateImuData(byte[] data) {
        call("updateImuData", data.length);
    }

    public static void updateRouteIds(long[] allRouteIds, long currentRouteId) {
        call("updateRouteIds", allRouteIds, currentRouteId);
    }
}
