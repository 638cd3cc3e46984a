/*
 * Fetches the driver's dashcam Bluetooth binding from a server and keeps the result through
 * BleMonitorHelper. The singleton needs init first, which stores the context and Handler and
 * builds the RPC service. requestRecorderInfo then reads the driver's identity from LocSdkUser,
 * sends it, and posts each network outcome onto that Handler before calling the InfoCallback. A
 * valid reply is stamped with the driver id and plate, saved, and used to set the Bluetooth flag;
 * rejected-device codes clear the flag, and socket timeouts are retried with a growing delay. The
 * remaining public methods pass straight through to BleMonitorHelper.
 */
package com.didi.loc.btclient.btinfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.didi.loc.btclient.btinfo.RecoderInfoResponse.RemoteBLEInfo;
import com.didi.loc.btclient.util.BtLog;
import com.didi.sdk.business.api.HostConfig;
import com.didichuxing.bigdata.dp.locsdk.common.LocSdkUser;
import com.didichuxing.foundation.rpc.RpcCall;
import com.didichuxing.foundation.rpc.RpcFactory;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

/**
 * to request mac address from the server
 *
 */
public class RemoteBLEInfoManager {
    /**
     * Set by init and reused by the BleMonitorHelper calls; null until then.
     */
    private Context context;
    /**
     * Thread on which response handling and callbacks run, and on which retries are scheduled.
     */
    private Handler handler;
    /**
     * Re-read from LocSdkUser on each request and read again when a reply arrives, so a later
     * request changes what a pending reply stamps into its data.
     */
    private String driverId;
    private String plateNumber;
    private String passportToken;
    private RecorderInfoService recorderInfoService;

    private static final String PROD_URL = "https://device-api.example/empyrean/api/device/getBluetoothMac";
    private static final String PRE_URL = "https://device-api-pre.example/empyrean/api/device/getBluetoothMac";
    private static final String TEST_URL = "http://device-api-test.example/empyrean/api/device/getBluetoothMac";

    /**
     * The production address; init binds the service to its path on the device API host from
     * settings.
     */
    private String requestUrl = PROD_URL;

    private static final int STATUS_OK = 200;
    /**
     * Shared by every request made through the singleton; compared with MAX_RETRY_COUNT and used
     * to scale the retry delay.
     */
    private int retryCount = 0;
    private static final int MAX_RETRY_COUNT = 2;
    private static final long RETRY_DELAY_MS = 2000;
    private static final int CODE_DEVICE_DISABLED = 472;

    private static final int CODE_DEVICE_UNREGISTERED = 471;


    /**
     * 服务器类型
     * 正式服：OFFICAL
     */
    public static enum ServerEnvs {
        TEST,
        PRE,
        OFFICAL
    }

    private RemoteBLEInfoManager() {
    }

    public static RemoteBLEInfoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(final Context context, final Handler handler) {
        this.context = context;
        this.handler = handler;

        // Builds the service against the device API host from HostConfig; requestRecorderInfo
        // depends on it and on the Handler, so init must run first.
        RpcFactory rpcFactory = new RpcFactory(context);
        recorderInfoService = rpcFactory.create(RecorderInfoService.class,
                HostConfig.getInstance().getDeviceApiHost());

    }

    public void startBleMonitor() {
        BleMonitorHelper.startMonitor(context);
    }

    public void stopBleMonitor() {
        BleMonitorHelper.stopMonitor(context);
    }

    /**
     * 读取保存的远程BLE信息
     */
    public RemoteBLEInfo getRemoteBLEInfo() {
        return BleMonitorHelper.readRemoteBLEInfo(context);
    }


    public void requestRecorderInfo(final InfoCallback callback) {
        // With a null callback no request is sent, because the result would have nowhere to go.
        if (callback == null) {
            return;
        }

        driverId = LocSdkUser.getInstance().getDriverId();
        plateNumber = LocSdkUser.getInstance().getPlateNumber();
        passportToken = LocSdkUser.getInstance().getPassportToken();
        // Any missing field fails at once with -4 on the calling thread, before any request is
        // made.
        if (TextUtils.isEmpty(driverId) || TextUtils.isEmpty(plateNumber) || TextUtils.isEmpty(passportToken)) {
            // onFailure codes are -1 for a null response, -2 for a non-200 code or missing or
            // invalid data, and -3 for an I/O failure with no retry left. -4 means missing driver
            // info, and -5 means an exception while handling valid data.
            callback.onFailure(-4, null);
            BtLog.getInstance().log("lack driver info");
            return;
        }

        BtLog.getInstance().log("driver uid:" + driverId + ", plat:" + plateNumber);

        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("driverId", driverId);
        requestParams.put("plateNumber", plateNumber);
        requestParams.put("passportToken", passportToken);

        // Both network outcomes are moved onto the Handler with post, so the callback runs on that
        // Handler's thread.
        final RpcCall.Callback cb = new RpcCall.Callback() {
            @Override
            public void onSuccess(Object o) {
                // A null response passes through the cast and is reported as -1 below.
                final RecoderInfoResponse infoResponse = (RecoderInfoResponse) o;
                handleResponse(infoResponse);
            }

            public void handleResponse(final RecoderInfoResponse response) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BtLog.getInstance().log("response val:" + response);

                        if (response != null) {
                            if ((STATUS_OK == response.code)) {
                                Bundle ext = null;
                                // A 200 reply still fails with -2 when data is absent or its
                                // isValid check fails.
                                if (null == response.data || !response.data.isValid()) {
                                    callback.onFailure(-2, null);
                                } else {
                                    try {
                                        RemoteBLEInfo ble = response.data;
                                        // Stamps the current driver id and plate onto the data
                                        // before it is saved.
                                        ble.driverId = driverId;
                                        ble.driverPlatNum = plateNumber;

                                        saveRemoteBLEInfo(ble);
                                        // The flag is on only when the server returned a non-empty
                                        // deviceId.
                                        setBluetoothFlag(!TextUtils.isEmpty(ble.deviceId));

                                        callback.onSuccess(ble);

                                        BtLog.getInstance().log("request mac succ:" + ble.sign);
                                    } catch (Exception e) {
                                        ext = new Bundle();
                                        ext.putString("RequestRecorderInfoService.EXTRA_INFO_EXCEPT_MSG", e.getMessage());
                                        callback.onFailure(-5, ext);
                                        BtLog.getInstance().log("parse data exp:" + e.getMessage());
                                    }
                                }
                            } else {
                                // Disabled (472) and unregistered (471) devices clear the flag,
                                // while other codes leave it unchanged; every non-200 code is
                                // reported as -2 with the code in the Bundle.
                                if (CODE_DEVICE_DISABLED == response.code) {
                                    setBluetoothFlag(false);
                                } else if (CODE_DEVICE_UNREGISTERED == response.code) {
                                    setBluetoothFlag(false);
                                }

                                Bundle ext = new Bundle();
                                ext.putInt("RequestRecorderInfoService.EXTRA_INFO_RE_CODE", response.code);
                                callback.onFailure(-2, ext);
                            }
                        } else {
                            callback.onFailure(-1, null);
                        }
                    }
                });


            }

            @Override
            public void onFailure(final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BtLog.getInstance().log("response exp:" + e.getMessage());

                        Bundle ext = null;
                        ext = new Bundle();
                        ext.putString("RequestRecorderInfoService.EXTRA_INFO_EXCEPT_MSG", e.getMessage());

                        // Only a socket timeout is retried, up to MAX_RETRY_COUNT times, after
                        // 2000 ms and then 4000 ms; each retry re-reads driver info and sends a
                        // fresh request with the same callback. Other I/O errors, or a timeout
                        // with no retry left, fail with -3.
                        if ((e instanceof SocketTimeoutException) && handler != null && retryCount < MAX_RETRY_COUNT) {
                            retryCount++;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestRecorderInfo(callback);
                                }

                            }, RETRY_DELAY_MS * retryCount);

                            BtLog.getInstance().log("request retry:" + retryCount);
                        } else {
                            callback.onFailure(-3, ext);
                        }
                    }
                });

            }
        };
        // Returns at once; the outcome arrives later through cb.
        recorderInfoService.request(requestParams, cb);

    }

    /**
     * 持久化信息
     */
    public void saveRemoteBLEInfo(RemoteBLEInfo info) {
        BleMonitorHelper.saveRemoteBLEInfo(context, info);
    }

    /**
     * 设置蓝牙标志
     */
    public void setBluetoothFlag(boolean on) {
        BleMonitorHelper.setBluetoothFlag(context, on);
    }

    /**
     * 查询行车记录仪状态
     *
     * @return -1未知，0无记录仪配置，其他为有记录仪配置
     */
    public int queryRecorderState(Context context) {
        // Uses the context passed in, not the one stored by init.
        return BleMonitorHelper.queryRecorderState(context);
    }

    /**
     * Ignores both outcomes, for callers that only want the saving and flag updates that
     * requestRecorderInfo performs.
     */
    public static class NoOpInfoCallback implements RemoteBLEInfoManager.InfoCallback {
        public NoOpInfoCallback() {
        }

        @Override
        public void onSuccess(RemoteBLEInfo info) {

        }

        @Override
        public void onFailure(int errno, Bundle ext) {

        }
    }

    public interface InfoCallback {
        public void onSuccess(RemoteBLEInfo info);

        public void onFailure(int errno, Bundle ext);
    }

    /**
     * The holder defers creating the singleton until getInstance first runs, and class
     * initialization creates it exactly once across threads.
     */
    private static class InstanceHolder {
        private final static RemoteBLEInfoManager INSTANCE = new RemoteBLEInfoManager();
    }
}
