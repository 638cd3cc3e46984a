/*
 * Holds the parsed reply of the recorder lookup made through RecorderInfoService. code and msg
 * describe the outcome, and data carries the recorder's identity. data has no initial value, so it
 * stays null when the reply carries none and must be checked before isValid is called.
 */
package com.didi.loc.btclient.btinfo;

import android.text.TextUtils;

/** The recorder lookup's answer: a status code and, on 200, the recorder's identity. */
public class RecoderInfoResponse {
    public int code;
    public String msg;
    public RemoteBLEInfo data;

    @Override
    public String toString() {
        // A null data prints as "null"; otherwise it is printed through RemoteBLEInfo.toString.
        return "RecoderInfoResponse{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }

    /** The recorder bound to a driver: its device id, Bluetooth MAC and the server's signature. */
    public static class RemoteBLEInfo {
        public String deviceId;
        public String mac;
        public String sign;
        public String driverId;
        public String driverPlatNum;

        /** Usable when it names the recorder's MAC. */
        public boolean isValid() {
            // TextUtils.isEmpty treats both null and "" as empty, so a reply without a MAC is
            // unusable even when deviceId or sign are set.
            return !TextUtils.isEmpty(mac);
        }

        @Override
        public String toString() {
            // sign and driverPlatNum are not printed.
            return "RemoteBLEInfo{deviceId=" + deviceId + ", mac=" + mac + ", driverId=" + driverId + "}";
        }
    }
}
