/*
 * Picks one of six vehicle display states from incoming location fixes, tunnel flags and a
 * weak-GPS flag, and enters it through the matching SwitchState object. Each input updates its
 * flag or counter and then either calls selectState at once or, while the minimum gap since the
 * last state change has not passed, posts one delayed retry on a main-looper Handler. selectState
 * applies a fixed priority: weak GPS, then inTunnel100, then the VDR or low-accuracy VDR count,
 * then BeiDou versus normal. enterState ignores repeats, stops camera voice when leaving a
 * VDR-like state and restarts the gap clock.
 */
package app.location;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import ca.LocationHub;
import navi.LocationInfo;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.VdrSwitchConfig;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import app.camera.CameraManager;
import app.camera.MapHost;

import o3.NaviFlag;

public class LocationSwitchState {

    public static final String TAG = "LocationSwitchState";

    public static final int VEHICLE_STYLE_NORMAL = 0;
    public static final int VEHICLE_STYLE_VDR = 1;
    public static final int VEHICLE_STYLE_GPSWEAK = 2;
    public static final int VEHICLE_STYLE_NORMAL_BEIDOU = 3;
    public static final int VEHICLE_STYLE_TUNNEL_100 = 4;
    public static final int VEHICLE_STYLE_VDR_LOW_ACCURACY = 5;

    public int vdrCountThreshold;//达到vdr指标的数量
    public int switchDelay;//状态切换的最小间隔，单位秒
    public boolean useLowAccuracy;//是否使用低精度模式
    public int vdrAccuracyThreshold = 50;
    public long lastLocationTime;

    /**
     * -1 means no state has been entered, so the first selectState always enters some state
     * because enterState sees a different value.
     */
    public int state = -1;
    public final SwitchState normalState;
    public final SwitchState vdrState;
    public final SwitchState gpsWeakState;
    public final SwitchState tunnel100State;
    public final SwitchState beidouState;
    public final SwitchState lowAccuracyVdrState;

    /**
     * Zero means no state has been entered yet, which makes canSwitch return true.
     */
    public long stateEnterTime = 0L;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean timeoutScheduled = false;
    /**
     * Runs on the main looper after the delay from computeRetryDelay and re-selects using whatever
     * flags and counters hold at that moment.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            log("runnable");
            selectState();
        }
    };

    public boolean inTunnel = false;
    public int vdrCount;
    public int vdrLowAccuracyCount;
    public boolean inTunnel100 = false;
    public LocationInfo location;

    public final MapHost mapHost;
    public final CameraManager cameraManager;
    public LocationHub.Listener listener;
    public boolean gpsWeak = false;

    public LocationSwitchState(MapHost mapHost, CameraManager cameraManager,
                        LocationHub.Listener listener) {
        this.mapHost = mapHost;
        this.cameraManager = cameraManager;
        this.listener = listener;
        loadConfig();
        normalState = new NormalState(this);
        beidouState = new BeidouState(this);
        gpsWeakState = new GpsWeakState(this);
        vdrState = new VdrState(this);
        tunnel100State = new Tunnel100State(this);
        lowAccuracyVdrState = new LowAccuracyVdrState(this);
    }

    public MapHost getMapHost() {
        return mapHost;
    }

    public int getState() {
        return state;
    }

    /**
     * Leaving the tunnel only records the flag, and the state is re-selected on the next update.
     * Entering it skips the gap check, cancels any pending retry and selects at once, unless
     * inTunnel100 is already set, since that flag outranks this one in selectState.
     */
    public void setInTunnel(boolean isTunnel) {
        log("setInTunnel:" + isTunnel + " current:" + this.inTunnel + " canSwitch:" + canSwitch() + " VDRCount:" + vdrCount);
        if (this.inTunnel == isTunnel) {
            return;
        }
        this.inTunnel = isTunnel;
        if (inTunnel100) {//如果百米已经有结果了
            return;
        }
        if (isTunnel) {
            cancelScheduledSwitch();
            selectState();
        }
    }

    /**
     * Setting this flag bypasses canSwitch and cancels any pending retry. Clearing it takes effect
     * on the next update.
     */
    public void setInTunnel100(boolean isTunnel) {
        log("setInTunnel100:" + isTunnel + " current:" + this.inTunnel100 + " canSwitch:" + canSwitch() + " VDRCount:" + vdrCount);
        if (this.inTunnel100 == isTunnel) {
            return;
        }
        this.inTunnel100 = isTunnel;
        if (isTunnel) {
            cancelScheduledSwitch();
            selectState();
        }
    }

    public LocationHub.Listener getListener() {
        return listener;
    }

    /**
     * Only one counter runs, chosen by useLowAccuracy. In that mode vdrLowAccuracyCount counts
     * consecutive VDR-sourced fixes whose accuracy is at least vdrAccuracyThreshold. Otherwise
     * vdrCount counts consecutive VDR-sourced fixes. Any non-matching fix resets the active
     * counter to zero, so with a threshold of 5 the fifth VDR fix in a row makes isVdrCountReached
     * true.
     */
    public void updateLocation(@NonNull LocationInfo location) {
        lastLocationTime = HWSystem.currentTime();
        this.location = location;
        log(location.toString());
        if (useLowAccuracy) {
            if (isLowAccuracyVdr(location)) {
                vdrLowAccuracyCount++;
            } else {
                vdrLowAccuracyCount = 0;
            }
        } else {
            if (isVdrSource(location.source)) {
                vdrCount++;
            } else {
                resetVdrCountValue();
            }
        }

        log("updateLocation:" + canSwitch() + " isGPSWeak:" + gpsWeak + " mIsTunnel:" + inTunnel + " mIsTunnel100:" + inTunnel100 + " VDRCount:"
                + vdrCount + ", isBedou:" + location.isBeiDou + ", vdrLowCount:" + vdrLowAccuracyCount);
        // When the gap has passed, the switch happens now. Otherwise one retry is posted for the
        // remaining time, so a change held back by switchDelay is still applied once the interval
        // ends.
        if (canSwitch()) {
            cancelScheduledSwitch();
            selectState();
        } else if (!timeoutScheduled) {
            scheduleSwitch(computeRetryDelay());
        }
    }

    public final boolean isLowAccuracyReached() {
        return vdrLowAccuracyCount >= vdrCountThreshold;
    }

    public final boolean isVdrCountReached() {
        return vdrCount >= vdrCountThreshold;
    }

    public final void cancelScheduledSwitch() {
        timeoutScheduled = false;
        handler.removeCallbacks(timeoutRunnable);
    }

    public final void resetVdrCountValue() {
        vdrCount = 0;
    }

    public final void scheduleSwitch(long delay) {
        timeoutScheduled = true;
        handler.postDelayed(timeoutRunnable, delay);
    }

    /**
     * Unlike the tunnel setters, this stores the value even when it is unchanged and always goes
     * through the gap check.
     */
    public void setGpsWeak(boolean weak) {
        log("setGpsWeak:" + weak + " isCanSwitch:" + canSwitch());
        this.gpsWeak = weak;
        if (canSwitch()) {
            cancelScheduledSwitch();
            selectState();
        } else if (!timeoutScheduled) {
            scheduleSwitch(computeRetryDelay());
        }
    }

    /**
     * Returns to the unentered state so the next selectState enters a state afresh. inTunnel,
     * inTunnel100, location and stateEnterTime are left as they are.
     */
    public void exit() {
        log("exit");
        cancelScheduledSwitch();
        state = -1;
        gpsWeak = false;
        vdrCount = 0;
        vdrLowAccuracyCount = 0;
    }

    /**
     * switchState.enter runs before this.state is updated, so clearVoice still sees the state
     * being left.
     */
    public final void enterState(int state, @NonNull SwitchState switchState) {
        if (state == this.state) {
            return;
        }
        log("enterSwitch--state:" + state);
        clearVoice();
        switchState.enter();
        this.state = state;
        stateEnterTime = HWSystem.currentTime();
    }

    public final void clearVoice() {
        if (VEHICLE_STYLE_VDR == state || VEHICLE_STYLE_TUNNEL_100 == state
                || VEHICLE_STYLE_VDR_LOW_ACCURACY == state) {
            log("clearLastVoice vdr");
            getCamera().stopVoice(1);
        }
    }

    /**
     * Gives the milliseconds left until switchDelay seconds have passed since the last state
     * change, clamped at zero. Example: switchDelay 3, entered 1200 ms ago, gives 3000 - 1200 =
     * 1800 ms.
     */
    public final long computeRetryDelay() {
        long delay = switchDelay * 1000 - (HWSystem.currentTime() - stateEnterTime);
        if (delay <= 0) delay = 0;

        return delay;
    }

    /**
     * The elapsed time is divided down to whole seconds. With switchDelay 3, 2999 ms gives 2 and
     * is refused, while 3000 ms gives 3 and is allowed.
     */
    public final boolean canSwitch() {
        return stateEnterTime <= 0 || ((HWSystem.currentTime() - stateEnterTime) / 1000 >= switchDelay);
    }

    /**
     * equals is called on source, so a null source throws NullPointerException.
     */
    public final boolean isVdrSource(String source) {
        return source.equals(DIDILocation.SOURCE_FLP_VDR)
                || source.equals(DIDILocation.SOURCE_FLP_INERTIAL);
    }

    public final boolean isLowAccuracyVdr(LocationInfo info) {
        return isVdrSource(info.getSource()) && info.getAccuracy() >= vdrAccuracyThreshold;
    }

    /**
     * In low-accuracy mode inTunnel is not consulted, so only the low-accuracy count leads to a
     * VDR-style state. When no rule above applies, the last fix decides between BeiDou and normal,
     * and normal is used if no fix has arrived yet.
     */
    public final void selectState() {
        //优先gps弱信
        if (gpsWeak) {
            enterState(VEHICLE_STYLE_GPSWEAK, gpsWeakState);
            return;
        }
        if (inTunnel100) {
            enterState(VEHICLE_STYLE_TUNNEL_100, tunnel100State);
            return;
        }
        if (useLowAccuracy) {
            if (isLowAccuracyReached()) {
                enterState(VEHICLE_STYLE_VDR_LOW_ACCURACY, lowAccuracyVdrState);
                return;
            }
        } else if (inTunnel || isVdrCountReached()) {
            enterState(VEHICLE_STYLE_VDR, vdrState);
            return;
        }
        if (location != null && location.isBeiDou) {
            enterState(VEHICLE_STYLE_NORMAL_BEIDOU, beidouState);
        } else {
            enterState(VEHICLE_STYLE_NORMAL, normalState);
        }
    }

    public CameraManager getCamera() {
        return cameraManager;
    }

    public void setListener(LocationHub.Listener listener) {
        this.listener = listener;
    }

    public NaviFlag getNaviFlag() {
        return cameraManager.getNaviFlag();
    }

    /**
     * Runs from the constructor before any SwitchState object is created. It reads the count
     * threshold, the switch delay in seconds, the low-accuracy mode and the accuracy threshold.
     */
    public final void loadConfig() {
        vdrCountThreshold = VdrSwitchConfig.getVdrCountThreshold(5);
        switchDelay = VdrSwitchConfig.getSwitchDelay(3);
        useLowAccuracy = VdrSwitchConfig.useLowAccuracy();
        vdrAccuracyThreshold = VdrSwitchConfig.getVdrAccuracyThreshold();
        log("apollo--:" + vdrCountThreshold + " " + switchDelay + " " + useLowAccuracy + " " + vdrAccuracyThreshold);
    }

    /**
     * Every message is written at error level under TAG.
     */
    public final void log(String msg) {
        HWLog.error(TAG, msg);
    }
}
