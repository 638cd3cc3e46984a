/*
 * Exercises seven navigation helpers one at a time under Robolectric: preference clamping, a wake
 * lock, bitmap density scaling, animation restart timing, card type lookup, one-shot traffic event
 * reporting and turn icon loading. Each method builds or fetches its helper, drives it once and
 * checks the visible result. The methods share no state except singletons such as NaviPrefs and
 * WakeLockHelper and the Omega event log, which the reporter method clears before it counts.
 */
package navigation.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;

import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import route.RouteEvent;
import traffic.TrafficEventItem;

/** The navigation helpers, each through its own entry. */
@RunWith(RobolectricTestRunner.class)
public class NaviHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void prefsClampNegativeTimesAndDropEmptySets() {
        NaviPrefs prefs = NaviPrefs.getInstance(context);
        // A negative count is stored as zero, so the getter reads 0 rather than -3.
        prefs.setTouchCloseGuideTimes(-3);
        assertEquals(0, prefs.getTouchCloseGuideTimes());
        // A non-empty set is stored first so that the empty set below has to replace it. After
        // that, getPhotosUrlDay reads back null rather than an empty set.
        prefs.setPhotosUrlDay(new HashSet<>(Collections.singleton("u")));
        prefs.setPhotosUrlDay(new HashSet<String>());
        assertNull(prefs.getPhotosUrlDay());
    }

    @Test
    public void wakeLockAcquireAndRelease() {
        WakeLockHelper helper = WakeLockHelper.getInstance(context);
        helper.acquireWakeLock();
        // The field is read directly from the same package to see that acquire leaves the lock
        // held and release frees it.
        assertTrue(helper.wakeLock.isHeld());
        helper.releaseWakeLock();
        assertFalse(helper.wakeLock.isHeld());
    }

    @Test
    public void densityScalerHalvesAtMdpi() {
        // Robolectric runs at mdpi by default, and a 100 by 100 bitmap comes back 50 by 50, so the
        // scaler halves each side at that density.
        Bitmap scaled = DensityScaler.scaleBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        assertEquals(50, scaled.getWidth());
        assertEquals(50, scaled.getHeight());
    }

    @Test
    public void animationRestartKeepsRemainingTime() {
        NavAnimationHelper helper = new NavAnimationHelper();
        // The factory ignores isCancel and returns a fresh 0-to-1 animator each time, so the
        // duration check reflects only what start computes.
        NavAnimationHelper.AnimatorFactory factory = isCancel -> ValueAnimator.ofFloat(0f, 1f);
        Animator first = helper.start(1000, null, factory, () -> { });
        first.start();
        // The only progress supplied is this interpolator call at 0.4. The second animator's
        // duration comes out as 1000 - 0.4 × 1000 = 600 ms.
        first.getInterpolator().getInterpolation(0.4f);
        Animator second = helper.start(1000, first, factory, () -> { });
        assertEquals(600, second.getDuration());
    }

    @Test
    public void cardTypeOfAvoidJamEvent() {
        RouteEvent event = new RouteEvent();
        // Type 8 with subtype 2 is the pair expected to map to the card type string avoidjam.
        event.type = 8;
        event.subType = 2;
        assertEquals("avoidjam", NaviCardUtils.getCardType(event));
    }

    @Test
    public void trafficEventsReportedOnceUntilReset() {
        TrafficEventReporter reporter = new TrafficEventReporter();
        Omega.clearRecentEvents();
        // Ids 7, 9 and a repeated 7 yield one map_report_icon_dp event. Its event_id attribute
        // lists each id once, in first-seen order: 7,9.
        reporter.onSetTrafficEvent(Arrays.asList(new TrafficEventItem(7, 1), new TrafficEventItem(9, 2),
                new TrafficEventItem(7, 1)), "o1", "t1", true, 1);
        assertEquals(1, Omega.recentEvents().size());
        assertEquals("map_report_icon_dp", Omega.recentEvents().get(0).getEventId());
        assertEquals("7,9", Omega.recentEvents().get(0).getAllAttrs().get("event_id"));
        // Id 9 was already reported, so calling again with it adds no event. Only after reset
        // clears the remembered ids does the same call record a second event.
        reporter.onSetTrafficEvent(Collections.singletonList(new TrafficEventItem(9, 2)), "o1", "t1", true, 1);
        assertEquals(1, Omega.recentEvents().size());
        reporter.reset();
        reporter.onSetTrafficEvent(Collections.singletonList(new TrafficEventItem(9, 2)), "o1", "t1", true, 1);
        assertEquals(2, Omega.recentEvents().size());
    }

    @Test
    public void turnIconFromAssets() {
        // Key "2" must resolve to a bitmap from the packaged assets that is 24 pixels wide.
        Bitmap icon = new TurnIconLoader(context).getNormalTurnIcon("2");
        assertNotNull(icon);
        assertEquals(24, icon.getWidth());
    }
}
