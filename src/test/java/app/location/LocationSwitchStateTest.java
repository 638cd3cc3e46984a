/*
 * Robolectric tests for the vehicle style state machine. Fixes are fed by source string and
 * main-looper time is advanced by hand to check the VDR hold and the switch back on GPS. Tunnel
 * and weak-GPS flags switch the style at once. The camera stub records which voice types are
 * stopped and gives no navi flag.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.camera.CameraManager;
import navi.LocationInfo;
import o3.NaviFlag;

/** Vehicle style switching from fixes, tunnel and weak-GPS signals. */
@RunWith(RobolectricTestRunner.class)
public class LocationSwitchStateTest {

    private final List<Integer> stoppedVoices = new ArrayList<>();
    private final CameraManager camera = new CameraManager() {
        @Override
        public void stopVoice(int type) {
            stoppedVoices.add(type);
        }

        @Override
        public NaviFlag getNaviFlag() {
            return null;
        }
    };
    private final LocationSwitchState switchState = new LocationSwitchState(null, camera, null);

    /**
     * Only the source is set, so the state machine is driven by source alone in these tests.
     */
    private static LocationInfo fix(String source) {
        LocationInfo info = new LocationInfo();
        info.source = source;
        return info;
    }

    @Test
    public void vdrFixesSwitchAfterTheHoldAndGpsSwitchesBack() {
        switchState.updateLocation(fix("gps"));
        assertEquals(LocationSwitchState.VEHICLE_STYLE_NORMAL, switchState.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 5; i++) {
            switchState.updateLocation(fix(DIDILocation.SOURCE_FLP_VDR));
        }
        // All five VDR fixes arrive at the same looper time, and the split between 999 ms and 1 ms
        // pins the hold at exactly one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(LocationSwitchState.VEHICLE_STYLE_NORMAL, switchState.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(LocationSwitchState.VEHICLE_STYLE_VDR, switchState.getState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A GPS fix returns to normal at once, with no hold.
        switchState.updateLocation(fix("gps"));
        assertEquals(LocationSwitchState.VEHICLE_STYLE_NORMAL, switchState.getState());
        // Exactly one voice stop, of type 1, happened over the whole sequence.
        assertEquals(List.of(1), stoppedVoices);
    }

    @Test
    public void tunnel100SwitchesAtOnce() {
        switchState.updateLocation(fix("gps"));
        // Turning on the tunnel flag switches style immediately, without advancing the looper.
        switchState.setInTunnel100(true);
        assertEquals(LocationSwitchState.VEHICLE_STYLE_TUNNEL_100, switchState.getState());
    }

    @Test
    public void weakGpsSwitches() {
        // Weak GPS switches style even before any fix has arrived.
        switchState.setGpsWeak(true);
        assertEquals(LocationSwitchState.VEHICLE_STYLE_GPSWEAK, switchState.getState());
    }
}
