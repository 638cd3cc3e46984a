/*
 * Stores three values in one private preferences file: the recorder info as Gson JSON, a Bluetooth
 * flag and a monitoring flag. Writes use apply, so they run asynchronously and a failure is not
 * reported to the caller.
 */
package com.didi.loc.btclient.btinfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.loc.btclient.btinfo.RecoderInfoResponse.RemoteBLEInfo;
import com.didi.loc.btclient.util.BtLog;
import com.google.gson.Gson;

/**
 * Keeps the dash-cam state in the "ble_monitor" SharedPreferences: the recorder's identity, the
 * Bluetooth flag (whether the driver has a recorder) and whether monitoring is on.
 */
final class BleMonitorHelper {
    private static final String PREFS = "ble_monitor";
    private static final String KEY_INFO = "remote_ble_info";
    private static final String KEY_FLAG = "bluetooth_flag";
    private static final String KEY_MONITORING = "monitoring";

    private BleMonitorHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static void startMonitor(Context context) {
        // This only records the flag and logs it.
        prefs(context).edit().putBoolean(KEY_MONITORING, true).apply();
        BtLog.getInstance().log("ble monitor on");
    }

    static void stopMonitor(Context context) {
        prefs(context).edit().putBoolean(KEY_MONITORING, false).apply();
        BtLog.getInstance().log("ble monitor off");
    }

    static RemoteBLEInfo readRemoteBLEInfo(Context context) {
        String json = prefs(context).getString(KEY_INFO, null);
        // Returns null when nothing was saved; a new Gson instance is made on each call.
        return json == null ? null : new Gson().fromJson(json, RemoteBLEInfo.class);
    }

    static void saveRemoteBLEInfo(Context context, RemoteBLEInfo info) {
        // Overwrites any info saved earlier.
        prefs(context).edit().putString(KEY_INFO, new Gson().toJson(info)).apply();
    }

    static void setBluetoothFlag(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_FLAG, on).apply();
    }

    /** -1 while the flag was never set, 0 without a recorder, 1 with one. */
    static int queryRecorderState(Context context) {
        SharedPreferences prefs = prefs(context);
        // contains separates an unset flag from a false one, which a getBoolean default alone
        // could not do.
        if (!prefs.contains(KEY_FLAG)) {
            return -1;
        }
        // For example, after setBluetoothFlag(context, false) this returns 0, and before any call
        // it returns -1.
        return prefs.getBoolean(KEY_FLAG, false) ? 1 : 0;
    }
}
