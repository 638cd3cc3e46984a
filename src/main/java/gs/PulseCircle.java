/*
 * Draws a filled circle of the given colour and dp radius into a bitmap and shows it as a centred
 * marker in its own group, animating the alpha between 1 and 0.3. One instance holds at most one
 * circle, because start always stops the previous one first. stop cancels the animation, removes
 * the marker and drops any pending transient stop. isRunning reflects only whether a marker is
 * currently held.
 */
package gs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerOptions;
import com.didi.sdk.map.common.R;

/**
 * A pulsing circle around a point: a round marker in its own group whose alpha breathes until it
 * is stopped, or, for the transient form, for one period.
 */
public class PulseCircle {

    public static final String GROUP = "pulse_circle";
    public static final long TIME_PERIOD = 1500L;
    public static final long TIME_TRANSIEN_PERIOD = 3000L;

    public final Context context;
    public final Map map;
    public final int colorRes;
    public final long period;
    public final float radiusDp;
    public CarMarker marker;
    public ValueAnimator animator;
    /**
     * This handler is used only for the delayed stop of startTransient, and stop clears all of its
     * messages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PulseCircle(Context context, Map map) {
        this(context, map, R.color.destination_sensing_circle, TIME_PERIOD, 25f);
    }

    public PulseCircle(Context context, Map map, int colorRes, long period, float radiusDp) {
        this.context = context;
        this.map = map;
        this.colorRes = colorRes;
        this.period = period;
        this.radiusDp = radiusDp;
    }

    /** Shows the circle at the point and pulses it until stop. */
    public void start(LatLng center) {
        // Clearing first removes an earlier marker and any pending transient stop, so repeated
        // starts never stack circles.
        stop();
        // With no map or no point nothing is shown, and isRunning stays false.
        if (map == null || center == null) {
            return;
        }
        // For example, 25 dp at density 3 gives a radius of 75 px and a 150x150 bitmap that the
        // circle fills edge to edge.
        int radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, colorRes));
        new Canvas(bitmap).drawCircle(radius, radius, radius, paint);
        marker = map.addMarker(GROUP, new MarkerOptions().position(center)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 0.5f));
        animator = ValueAnimator.ofFloat(1f, 0.3f);
        // The listener captures this marker rather than the field, so it never reads the field
        // after stop has nulled it.
        final CarMarker pulsing = marker;
        animator.addUpdateListener(a -> pulsing.setAlpha((Float) a.getAnimatedValue()));
        animator.setDuration(period);
        // Infinite reverse repeats take the alpha from 1 to 0.3 and back, one leg per period,
        // until stop cancels the animator.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    /** Shows the circle for one transient period, then takes it away. */
    public void startTransient(LatLng center) {
        start(center);
        // With the default 1500 ms period the circle fades once to 0.3 and is then removed; a
        // later start cancels this pending stop.
        handler.postDelayed(this::stop, period);
    }

    public boolean isRunning() {
        return marker != null;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (marker != null) {
            map.removeMarker(marker);
            marker = null;
        }
    }
}
