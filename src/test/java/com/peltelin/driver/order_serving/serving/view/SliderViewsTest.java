/*
 * Checks two serving-screen widgets on a plain Robolectric activity. SliderBottom is laid out at
 * 500 by 56 px and driven by raw touch events sent to its inner sl_layout, with a counter as its
 * success listener. VerticalSlidingView is driven by setText, and the looper clock is advanced so
 * its text switch completes.
 */
package com.peltelin.driver.order_serving.serving.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SliderViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private SliderBottom slider(AtomicInteger successes) {
        // An empty attribute set takes the XML constructor path, unlike the context-only
        // constructor in the third test.
        SliderBottom slider = new SliderBottom(activity, Robolectric.buildAttributeSet().build());
        slider.setViewListener(successes::incrementAndGet);
        activity.setContentView(slider);
        // A fixed 500 px width puts the 40 percent mark at 200 px, the figure the drag tests are
        // traced against.
        slider.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(56, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 500, 56);
        return slider;
    }

    private static void touch(View layout, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 20, 0);
        layout.dispatchTouchEvent(event);
        // Events from obtain come from a pool, so each one is recycled once dispatched.
        event.recycle();
    }

    @Test
    public void slidePastFortyPercentSucceedsOnceThenReenables() {
        AtomicInteger successes = new AtomicInteger();
        SliderBottom slider = slider(successes);
        View layout = slider.findViewById(R.id.sl_layout);

        // Press at 10 and release at 260 give 250 px of travel, which is past the 200 px mark.
        touch(layout, MotionEvent.ACTION_DOWN, 10);
        touch(layout, MotionEvent.ACTION_MOVE, 150);
        touch(layout, MotionEvent.ACTION_UP, 260);
        // 400 ms is enough for the release to report one success while the slider is still
        // disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertEquals(1, successes.get());
        assertFalse(slider.isSlideEnabled());
        // One more second re-enables the slider and returns the button to its start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(slider.isSlideEnabled());
        assertEquals(0f, slider.slidingButton.getTranslationX(), 0f);
    }

    @Test
    public void shortDragResets() {
        AtomicInteger successes = new AtomicInteger();
        SliderBottom slider = slider(successes);
        View layout = slider.findViewById(R.id.sl_layout);

        touch(layout, MotionEvent.ACTION_DOWN, 10);
        touch(layout, MotionEvent.ACTION_MOVE, 100);
        // The button follows the finger's travel, 100 - 10 = 90 px, not its absolute x.
        assertEquals(90f, slider.slidingButton.getTranslationX(), 0f);
        // 90 px of travel is short of 200 px, so the button springs back without a success.
        touch(layout, MotionEvent.ACTION_UP, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(0, successes.get());
        assertEquals(0f, slider.slidingButton.getTranslationX(), 0f);
    }

    @Test
    public void sliderBuiltInCodeWithContextOnlyTakesText() {
        SliderBottom slider = new SliderBottom(activity);
        activity.setContentView(slider);

        slider.setSliderText("Arrived");

        assertEquals("Arrived", slider.getSliderText());
        assertTrue(slider.isSlideEnabled());
    }

    @Test
    public void verticalSlidingViewAlternatesTextViews() {
        VerticalSlidingView view = new VerticalSlidingView(activity);
        TextView one = view.findViewById(R.id.text_view_one);
        TextView two = view.findViewById(R.id.text_view_two);

        view.setText("A");
        // One second of looper clock covers the switch, so its final state can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first text goes to the second TextView while the first fades to 0; the next text
        // swaps back, so the two views take turns.
        assertEquals("A", two.getText().toString());
        assertEquals(View.VISIBLE, two.getVisibility());
        assertEquals(0f, one.getAlpha(), 0f);

        view.setText("B");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("B", one.getText().toString());
        assertEquals(1f, one.getAlpha(), 0f);
        assertEquals(0f, two.getAlpha(), 0f);
    }
}
