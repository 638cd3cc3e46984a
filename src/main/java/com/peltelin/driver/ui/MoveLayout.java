/*
 * Lets the user drag this LinearLayout around the screen while draggable is true, and still
 * reports short taps as clicks. A press caches sizes and records where the touch and the view
 * began. Each move shifts the view by the finger's delta, clamped to the screen. A release is
 * either a tap, which restores the start position and calls the stored listener, or a drag, which
 * animates x back to 0.
 */
package com.peltelin.driver.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.peltelin.driver.util.DisplayUtils;

public class MoveLayout extends LinearLayout {

    /**
     * Tap thresholds: release within 250 ms of the press and no more than 20 raw pixels away on
     * either axis.
     */
    public static final long CLICK_TIMEOUT_MS = 250L;
    public static final long SNAP_DURATION_MS = 100L;
    public static final float MOVE_SLOP_X = 20.0f;
    public static final float MOVE_SLOP_Y = 20.0f;

    public View.OnClickListener clickListener;
    public int statusBarHeight;
    public float touchDownX;
    public float touchStartY;
    public long touchDownTime;
    public float viewStartX;
    public float viewStartY;
    public boolean draggable = true;
    public int screenHeight;
    public int screenWidth;
    public int viewWidth;
    public int viewHeight;
    public float lastRawX;
    public float lastRawY;

    public MoveLayout(Context context) {
        super(context);
    }

    public MoveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Every event then goes to handleTouch, which always returns true, so LinearLayout's own
        // click handling never runs; the listener saved in setOnClickListener stands in for it.
        if (this.draggable) {
            return handleTouch(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        super.setOnClickListener(listener);
        this.clickListener = listener;
    }

    public final boolean handleTouch(MotionEvent event) {
        int i = event.getAction();
        switch (i) {
            case MotionEvent.ACTION_DOWN /*0*/:
                // Sizes are read only while the cached ones are not positive, normally just on the
                // first press.
                if (this.viewHeight <= 0 || this.viewWidth <= 0) {
                    this.viewHeight = getHeight();
                    this.viewWidth = getWidth();
                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    this.screenWidth = displayMetrics.widthPixels;
                    this.screenHeight = displayMetrics.heightPixels;
                    this.statusBarHeight = DisplayUtils.getStatusBarHeight();
                    if (this.statusBarHeight < 0) {
                        this.statusBarHeight = 0;
                    }
                }
                this.lastRawX = event.getRawX();
                this.lastRawY = event.getRawY();
                this.touchDownX = this.lastRawX;
                this.touchStartY = this.lastRawY;
                this.viewStartX = getX();
                this.viewStartY = getY();
                this.touchDownTime = System.currentTimeMillis();
                break;
            // 1 is ACTION_UP and 2 is ACTION_MOVE; other actions are ignored but still consumed.
            case 1:
                finishDrag(event.getRawX(), event.getRawY());
                break;
            case 2:
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                dragView(rawX, rawY);
                // Saved after moving so the next move applies only its own delta.
                this.lastRawX = rawX;
                this.lastRawY = rawY;
                break;
        }
        return true;
    }

    public final boolean tryPerformClick(float rawX, float rawY) {
        // Example: a release 12 px right, 5 px down and 180 ms after the press is a tap; 25 px or
        // 300 ms makes it a drag.
        float dx = rawX - this.touchDownX;
        float dy = rawY - this.touchStartY;
        float time = (float) (System.currentTimeMillis() - this.touchDownTime);
        // Math.abs also rejects a negative elapsed time.
        if (Math.abs(dx) > MOVE_SLOP_X || Math.abs(dy) > MOVE_SLOP_Y || Math.abs(time) > CLICK_TIMEOUT_MS) {
            return false;
        }
        // Moves during a tap may have shifted the view up to 20 px, so it goes back to its press
        // position first.
        setX(this.viewStartX);
        setY(this.viewStartY);
        if (this.clickListener != null) {
            this.clickListener.onClick(this);
        }
        return true;
    }

    public final void snapToEdge() {
        float x = getX();
        // Only x is animated, to 0 over 100 ms; y stays, and a view already at 0 is left alone.
        if (x > 0.0f) {
            ValueAnimator animator = ObjectAnimator.ofFloat(this, "x", new float[]{x, 0.0f});
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(SNAP_DURATION_MS);
            animator.start();
        }
    }

    public final void finishDrag(float rawX, float rawY) {
        if (!tryPerformClick(rawX, rawY)) {
            snapToEdge();
        }
    }

    public final void dragView(float x2, float y2) {
        float dx = x2 - this.lastRawX;
        float dy = y2 - this.lastRawY;
        // Example: with a 1080 px screen and a 200 px view, x 950 plus a 10 px move is 960, which
        // overflows, so x becomes 880.
        float absX2 = getX() + dx;
        float absY2 = getY() + dy;
        // Keep the view inside the screen, below the status bar area
        if (absX2 < 0.0f) {
            absX2 = 0.0f;
        }
        if (((float) this.viewWidth) + absX2 > ((float) this.screenWidth)) {
            absX2 = (float) (this.screenWidth - this.viewWidth);
        }
        if (absY2 < 0.0f) {
            absY2 = 0.0f;
        }
        // The vertical limit also subtracts the status bar: with a 1920 px screen, a 60 px bar and
        // a 100 px view, y 1800 becomes 1760.
        float newY = ((float) this.viewHeight) + absY2 > ((float) (this.screenHeight - this.statusBarHeight))
                ? (float) (this.screenHeight - this.viewHeight - this.statusBarHeight) : absY2;
        setX(absX2);
        setY(newY);
    }
}
