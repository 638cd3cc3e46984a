/*
 * Gives callers the driver's dashcam state and whether Bluetooth is on. getRecorderState asks
 * RemoteBLEInfoManager's singleton on every call, with no caching, and maps the integer it gets to
 * the enum. isBluetoothEnabled prefers the adapter from the system BluetoothManager when the
 * feature switch is on and a context exists, and otherwise uses the default adapter.
 */
package com.didi.loc.btclient;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.didi.loc.btclient.btinfo.RemoteBLEInfoManager;
import com.didi.loc.btclient.util.BtFeatureSwitch;
import com.peltelin.driver.util.SystemServiceUtil;

/**
 * Utils<br>
 *     ps.每次使用接口`DriverRecorderState getRecorderState()`都刷新一次：<br>
 *
 */
public class BTInfoHelper {


    /**
     * 行车记录仪组合状态
     */
    public enum DriverRecorderState {

        /**
         * 未知
         */
        UNKNOWN,


        /**
         * 无行车记录仪的司机
         */
        NONE_RECORDER,


        /**
         * 有行车记录仪的司机
         */
        HAVE_RECORDER;
    }


    /**
     * 每次都刷新一次
     */
    public static DriverRecorderState getRecorderState() {
        // Passes the context held by DriverContext, not the one stored by
        // RemoteBLEInfoManager.init.
        int recorderState = RemoteBLEInfoManager.getInstance().queryRecorderState(DriverContext.getInstance().getContext());
        // handle result
        DriverRecorderState result;
        if(-1 == recorderState){//-1：未知
            result = DriverRecorderState.UNKNOWN;
        }else if(0 == recorderState){//0代表无配置过行车记录仪
            result = DriverRecorderState.NONE_RECORDER;
        }else{//其他值代表已配置过行车记录仪
            result = DriverRecorderState.HAVE_RECORDER;
        }

        return result;
    }


    /**
     * 蓝牙是否打开
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter btAdapter = null;
        if (BtFeatureSwitch.isEnabled()) {
            Context context = DriverContext.getInstance().getContext();
            if (context != null) {
                BluetoothManager manager = (BluetoothManager) SystemServiceUtil.getSystemService(context, Context.BLUETOOTH_SERVICE);
                btAdapter = manager.getAdapter();
            }
        }

        // 如果context为null，或关闭开关，则使用默认适配器
        if (btAdapter == null) {
            btAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        // A device without Bluetooth has no default adapter, so false is returned rather than
        // calling isEnabled on null.
        if (btAdapter == null) {
            return false;
        }
        return btAdapter.isEnabled();
    }

}
