/*
 * Tests custom widgets inside a resumed FragmentActivity by feeding them synthetic touches, canvas
 * draws and main-looper time. MoveLayout is dragged and snaps back, and RefreshLoadingView steps
 * its angle per draw while spinning. RippleViewGroup blinks on a timer and follows the activity's
 * pause and resume. Speaker toggles playback on clicks, and RideTextView truncates text. The
 * controller and activity are fields, so each test instance gets a fresh activity whose lifecycle
 * it can drive.
 */
package com.peltelin.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.util.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UiWidgetsTest {

    /**
     * setup() takes the activity through create, start and resume, so the ripple test can later
     * pause and resume it.
     */
    private final ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    private final FragmentActivity activity = controller.get();

    private static void touch(View view, int action, float rawX, float rawY) {
        long now = SystemClock.uptimeMillis();
        // A freshly obtained event has matching raw and local coordinates, so one value serves as
        // both.
        MotionEvent event = MotionEvent.obtain(now, now, action, rawX, rawY, 0);
        // The event goes straight to onTouchEvent, skipping dispatch and any interception by
        // parents.
        view.onTouchEvent(event);
        // Obtained events come from a shared pool and are returned to it after use.
        event.recycle();
    }

    private static void idle(long ms) {
        // idle runs what is already due. idleFor then advances the main looper clock by ms and
        // runs whatever becomes due, such as delayed posts and animation frames.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void moveLayoutTapClicksDragStaysOnScreenReleaseSnapsLeft() {
        MoveLayout layout = new MoveLayout(activity);
        // The layout is 100 by 100, so the clamp limits checked below are the screen size minus
        // 100.
        layout.layout(0, 0, 100, 100);
        List<View> clicks = new ArrayList<>();
        layout.setOnClickListener(clicks::add);

        touch(layout, MotionEvent.ACTION_DOWN, 50, 50);
        // A drift of 15 px right and 10 px down between down and up still counts as a tap, so one
        // click is recorded.
        touch(layout, MotionEvent.ACTION_UP, 65, 60);
        assertEquals(1, clicks.size());

        touch(layout, MotionEvent.ACTION_DOWN, 50, 50);
        // A far move is clamped to keep the view on screen. x ends at the screen width minus 100,
        // and y at the screen height minus 100 minus the status bar height.
        touch(layout, MotionEvent.ACTION_MOVE, 100000, 100000);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels - 100, layout.getX(), 0f);
        assertEquals(metrics.heightPixels - 100 - DisplayUtils.getStatusBarHeight(), layout.getY(), 0f);
        touch(layout, MotionEvent.ACTION_UP, 100000, 100000);
        // Within 200 ms of release, the view settles at the left edge, and the drag adds no click.
        idle(200);
        assertEquals(0f, layout.getX(), 0f);
        assertEquals(1, clicks.size());
    }

    @Test
    public void refreshLoadingViewStepsAngleWhileSpinning() {
        RefreshLoadingView view = new RefreshLoadingView(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 40, 40);
        Canvas canvas = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));

        view.draw(canvas);
        // The idle view draws at -90 degrees.
        assertEquals(-90f, view.currentAngle, 0.001f);
        view.startSpinning();
        view.draw(canvas);
        // One draw while spinning advances the angle by 14.4 degrees, from -90 to -75.6.
        assertEquals(-75.6f, view.currentAngle, 0.001f);
    }

    @Test
    public void rippleTogglesAndFollowsHostLifecycle() {
        // With the choreographer paused, animation frames run only as idle advances the looper
        // clock.
        ShadowChoreographer.setPaused(true);
        RippleViewGroup ripple = new RippleViewGroup(activity, Robolectric.buildAttributeSet().build());

        ripple.startRipple();
        idle(0);
        // The ripple alternates in 1200 ms phases: on at start, off after 1200 ms, and on again
        // after another 1200 ms.
        assertTrue(ripple.isRippling());
        assertEquals(View.VISIBLE, ripple.rippleViews.get(0).getVisibility());
        idle(1200);
        assertFalse(ripple.isRippling());
        idle(1200);
        assertTrue(ripple.isRippling());

        // Pausing the host activity stops the ripple, which stays off through 2400 ms. Resuming
        // starts it again.
        controller.pause();
        assertFalse(ripple.isRippling());
        idle(2400);
        assertFalse(ripple.isRippling());
        controller.resume();
        idle(0);
        assertTrue(ripple.isRippling());

        // stopRipple ends the cycle, which stays off through 2400 ms, and hides the ripple views.
        ripple.stopRipple();
        idle(2400);
        assertFalse(ripple.isRippling());
        assertEquals(View.INVISIBLE, ripple.rippleViews.get(0).getVisibility());
    }

    @Test
    public void speakerTapStartsThenStops() {
        Speaker speaker = new Speaker(activity, Robolectric.buildAttributeSet().build());
        List<String> states = new ArrayList<>();
        speaker.setSpeaker(new Speaker.SpeakerListener() {
            @Override
            public void onStart() {
                states.add("start");
            }

            @Override
            public void onStop() {
                states.add("stop");
            }
        });

        // Each click flips the playing state, and the listener hears start and then stop, in that
        // order.
        speaker.performClick();
        assertTrue(speaker.isPlaying());
        assertTrue(speaker.animDrawable.isRunning());
        speaker.performClick();
        assertFalse(speaker.isPlaying());
        assertEquals(List.of("start", "stop"), states);
    }

    @Test
    public void rideTextViewTruncatesWithEllipsis() {
        RideTextView view = new RideTextView(activity);
        // Text longer than the limit keeps its first 4 characters and gets "..." appended, while
        // "abc" fits and is shown unchanged.
        view.setTruncatedText("abcdef", 4);
        assertEquals("abcd...", view.getText().toString());
        view.setTruncatedText("abc", 4);
        assertEquals("abc", view.getText().toString());
    }
}
