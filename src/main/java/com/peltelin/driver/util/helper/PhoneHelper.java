/*
 * Tracks whether the phone is in a call and stops all PlayTaskManager playback when one starts.
 * The lazily created singleton builds its PhoneReceiver at once, and that constructor subscribes a
 * call-state listener. So call-state tracking begins on the first getInstance call, on every
 * model. Only registerPhoneReceiver depends on the model name, registering the receiver for
 * phone-state broadcasts. Both paths write the shared static AppState.inCall flag.
 */
package com.peltelin.driver.util.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.didi.sdk.business.api.BusinessApiProvider;
import com.didi.sdk.business.api.PlayTaskManager;
import com.peltelin.driver.app.AppState;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.config.LogConfig;

/**
 * Listens for phone state changes; the receiver is only registered on models starting with "MI".
 */
public final class PhoneHelper {
    private static PhoneHelper instance = null;

    private final PhoneReceiver receiver = new PhoneReceiver();

    /**
     * Being synchronized, concurrent first calls create a single instance, so the listener
     * subscription done during construction happens once.
     */
    public static synchronized PhoneHelper getInstance() {
        if (instance == null) {
            instance = new PhoneHelper();
        }
        return instance;
    }

    private PhoneHelper() {
    }

    public void registerPhoneReceiver() {
        // Upper-casing makes the prefix check ignore case; for example, a model "Mi 9" becomes "MI
        // 9" and passes.
        String model = Build.MODEL.toUpperCase();
        if (model.startsWith("MI")) {
            IntentFilter phoneReceiverFilter = new IntentFilter();
            phoneReceiverFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            // The maximum priority puts this receiver ahead of lower-priority receivers when the
            // broadcast is delivered in order.
            phoneReceiverFilter.setPriority(Integer.MAX_VALUE);
            HHDriverApplication.getInstance().registerReceiver(receiver, phoneReceiverFilter);
        }
    }

    public void unregisterPhoneReceiver() {
        String model = Build.MODEL.toUpperCase();
        // The same model check as registration limits unregistering to devices where registration
        // could have happened, and the catch logs the exception Android throws for a receiver that
        // is not registered.
        if (model.startsWith("MI") && receiver != null) {
            try {
                HHDriverApplication.getInstance().unregisterReceiver(receiver);
            } catch (Exception e) {
                BusinessApiProvider.getLogger().error("unregisterPhoneReceiver-exception");
            }
        }
    }

    public static class PhoneReceiver extends BroadcastReceiver {
        /**
         * OFFHOOK and RINGING both count as being in a call, and any other state clears the flag;
         * in this file only this listener sets inCall back to false.
         */
        private PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                // The raw state number is logged only at log level 1.
                if (LogConfig.getInstance().getLogLevel() == 1) {
                    BusinessApiProvider.getLogger().info("----------phonestate--------------" + state);
                }
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                    case TelephonyManager.CALL_STATE_RINGING:
                        AppState.inCall = true;
                        PlayTaskManager.getInstance().stopAll();
                        BusinessApiProvider.getLogger().info(
                                "Stop All PlayTask while calling. 2");
                        break;
                    default:
                        AppState.inCall = false;
                        break;
                }
            }
        };

        public PhoneReceiver() {
            TelephonyManager manager = (TelephonyManager) HHDriverApplication.getInstance()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The listener is attached as soon as the receiver object exists, whether or not it is
            // ever registered for broadcasts.
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // An outgoing call is handled like OFFHOOK: the flag is set and playback stops, and
            // the reset is left to the listener.
            if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
                AppState.inCall = true;
                PlayTaskManager.getInstance().stopAll();
                BusinessApiProvider.getLogger().info(
                        "Stop All PlayTask while calling. 1");
            }
        }
    }
}
