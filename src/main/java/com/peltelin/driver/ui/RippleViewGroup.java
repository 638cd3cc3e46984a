/*
 * Shows a stack of centered circle views whose animations start staggered, and blinks them on and
 * off with a self-reposting handler task while started. initFromAttributes builds the circles,
 * their paint, their layout and one animation each from XML attributes. startRipple queues the
 * toggle task; stopRipple cancels it and hides the circles. rippling tracks whether the circles
 * are shown, while animationRunning records a startRipple call and lets a lifecycle observer pause
 * the task on ON_PAUSE and queue it again on ON_RESUME.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.peltelin.driver.R;

import java.util.ArrayList;

public class RippleViewGroup extends RelativeLayout {

    public static final int DEFAULT_RIPPLE_TYPE = 0;
    public static final int DEFAULT_DURATION_MS = 3000;
    public static final int DEFAULT_RIPPLE_AMOUNT = 6;

    public int color;
    public float strokeWidth;
    public float rippleRadius;
    public int duration;
    public int rippleAmount;
    public int animationDelay;
    public int rippleType;

    public Paint ripplePaint;
    public RelativeLayout.LayoutParams rippleParams;

    public ArrayList<Animation> animations;
    public ArrayList<RippleView> rippleViews;
    public Handler handler;
    public boolean rippling;
    /**
     * Set by startRipple and cleared by stopRipple; lifecycle events are ignored while false.
     */
    public boolean animationRunning;

    // Toggles the ripples on and off every 1200 ms
    public Runnable rippleRunnable = new Runnable() {
        @Override
        public void run() {
            // The first run after scheduleRipples shows the circles, since scheduling happens only
            // while they are hidden; the task then reposts itself until pending callbacks are
            // removed.
            if (RippleViewGroup.isRipplingOf(RippleViewGroup.this)) {
                RippleViewGroup.stopRippleOf(RippleViewGroup.this);
            } else {
                RippleViewGroup.startRippleOf(RippleViewGroup.this);
            }
            RippleViewGroup.getHandlerOf(RippleViewGroup.this).postDelayed(this, 1200L);
        }
    };

    public static void pauseRippleOf(RippleViewGroup viewGroup) {
        viewGroup.cancelRipples();
    }

    /**
     * Shows the circles directly, unlike startRipple, which queues the toggle task and sets
     * animationRunning.
     */
    public static void startRippleOf(RippleViewGroup viewGroup) {
        viewGroup.showRipples();
    }

    public static void resumeRippleOf(RippleViewGroup viewGroup) {
        viewGroup.scheduleRipples();
    }

    /**
     * Only hides the circles; unlike stopRipple, it leaves queued tasks and animationRunning
     * untouched.
     */
    public static void stopRippleOf(RippleViewGroup viewGroup) {
        viewGroup.hideRipples();
    }

    public static Paint getRipplePaintOf(RippleViewGroup viewGroup) {
        return viewGroup.ripplePaint;
    }

    public static float getStrokeWidthOf(RippleViewGroup viewGroup) {
        return viewGroup.strokeWidth;
    }

    public static boolean isRipplingOf(RippleViewGroup viewGroup) {
        return viewGroup.rippling;
    }

    public static boolean isAnimationRunningOf(RippleViewGroup viewGroup) {
        return viewGroup.animationRunning;
    }

    public static Handler getHandlerOf(RippleViewGroup viewGroup) {
        return viewGroup.handler;
    }

    /**
     * Reads no attributes, so no circles, paint or animations are created.
     */
    public RippleViewGroup(Context context) {
        super(context);
        this.rippling = false;
        this.rippleViews = new ArrayList<>();
        // A Handler built without a Looper uses the constructing thread's, so the toggle task runs
        // on the thread that created the view.
        this.handler = new Handler();
    }

    public RippleViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.rippling = false;
        this.rippleViews = new ArrayList<>();
        this.handler = new Handler();
        initFromAttributes(context, attrs);
    }

    public RippleViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.rippling = false;
        this.rippleViews = new ArrayList<>();
        this.handler = new Handler();
        initFromAttributes(context, attrs);
    }

    public final void initFromAttributes(final Context context, final AttributeSet attrs) {
        // In layout previews nothing is built, and the view stays empty.
        if (isInEditMode()) {
            return;
        }
        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
        this.color = typedArray.getColor(R.styleable.RippleBackground_rb_color, getResources().getColor(R.color.hh_main_color_main_control_ripple_color));
        this.strokeWidth = typedArray.getDimension(R.styleable.RippleBackground_rb_strokeWidth, getResources().getDimension(R.dimen.main_control_panel_ripple_stroke_width));
        this.rippleRadius = typedArray.getDimension(R.styleable.RippleBackground_rb_radius, getResources().getDimension(R.dimen.main_control_panel_ripple_radius));
        this.duration = typedArray.getInt(R.styleable.RippleBackground_rb_duration, DEFAULT_DURATION_MS);
        this.rippleAmount = typedArray.getInt(R.styleable.RippleBackground_rb_rippleAmount, DEFAULT_RIPPLE_AMOUNT);
        this.rippleType = typedArray.getInt(R.styleable.RippleBackground_rb_type, DEFAULT_RIPPLE_TYPE);
        typedArray.recycle();
        // Integer division spreads the circles over one duration: the defaults of 3000 ms and 6
        // circles give 500 ms steps; a rippleAmount of 0 throws ArithmeticException.
        this.animationDelay = this.duration / this.rippleAmount;
        this.ripplePaint = new Paint();
        this.ripplePaint.setAntiAlias(true);
        // Type 0, the default, draws filled discs with stroke width forced to 0; any other type
        // draws rings of the given stroke width.
        if (this.rippleType == 0) {
            this.strokeWidth = 0.0f;
            this.ripplePaint.setStyle(Paint.Style.FILL);
        } else {
            this.ripplePaint.setStyle(Paint.Style.STROKE);
        }
        this.ripplePaint.setColor(this.color);
        // Each circle's view is a square of twice radius plus stroke; radius 50 px and stroke 2 px
        // give 104 px.
        this.rippleParams = new RelativeLayout.LayoutParams((int) ((this.rippleRadius + this.strokeWidth) * 2.0f), (int) ((this.rippleRadius + this.strokeWidth) * 2.0f));
        // 13 is RelativeLayout.CENTER_IN_PARENT and -1 is RelativeLayout.TRUE, so all circles are
        // centered and overlap.
        this.rippleParams.addRule(13, -1);
        this.animations = new ArrayList<>();
        AccelerateInterpolator interpolator = new AccelerateInterpolator();
        for (int i = 0; i < this.rippleAmount; i++) {
            RippleViewGroup.RippleView rippleView = new RippleViewGroup.RippleView(getContext());
            addView(rippleView, this.rippleParams);
            this.rippleViews.add(rippleView);
            // Each view loads its own animation instance so the start offsets can differ: with the
            // defaults, 0, 500, up to 2500 ms.
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.hh_main_driver_car_listening);
            animation.setStartOffset((long) (this.animationDelay * i));
            animation.setRepeatMode(Animation.RESTART);
            // With repeat count 0 and fill-after, each animation plays once per start and holds
            // its last frame.
            animation.setRepeatCount(0);
            animation.setFillEnabled(true);
            animation.setFillAfter(true);
            animation.setInterpolator(interpolator);
            rippleView.setAnimation(animation);
            this.animations.add(animation);
        }
        registerLifecycle();
    }

    public final void registerLifecycle() {
        Context context = getContext();
        // Without a LifecycleOwner context no observer is added, and only startRipple and
        // stopRipple control the task.
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    // Checking animationRunning keeps a stopped ripple from being restarted by
                    // ON_RESUME.
                    if (isAnimationRunningOf(RippleViewGroup.this)) {
                        if (event == Lifecycle.Event.ON_PAUSE) {
                            pauseRippleOf(RippleViewGroup.this);
                        } else if (event == Lifecycle.Event.ON_RESUME) {
                            resumeRippleOf(RippleViewGroup.this);
                        }
                    }
                }
            });
        }
    }

    private void setAnimationRunning(boolean running) {
        this.animationRunning = running;
    }

    public void startRipple() {
        scheduleRipples();
        setAnimationRunning(true);
    }

    public void stopRipple() {
        cancelRipples();
        setAnimationRunning(false);
    }

    public boolean isRippling() {
        return this.rippling;
    }

    public final void scheduleRipples() {
        // Acts only while the circles are hidden; clearing pending callbacks first means repeated
        // calls never queue a second toggle task.
        if (!isRippling()) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler.post(this.rippleRunnable);
        }
    }

    public final void cancelRipples() {
        if (isRippling()) {
            hideRipples();
        }
        // Removing all callbacks and messages ends the toggle loop, since the task can no longer
        // repost itself.
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void showRipples() {
        this.rippling = true;
        // rippleViews and animations are built together, so index i pairs each circle with its own
        // animation.
        for (int i = 0; i < this.rippleViews.size(); i++) {
            this.rippleViews.get(i).setVisibility(View.VISIBLE);
            // reset rewinds the animation, so every show replays the staggered sequence from the
            // start.
            this.animations.get(i).reset();
            this.rippleViews.get(i).startAnimation(this.animations.get(i));
        }
    }

    public final void hideRipples() {
        this.rippling = false;
        for (int i = 0; i < this.rippleViews.size(); i++) {
            this.rippleViews.get(i).setVisibility(View.INVISIBLE);
            this.rippleViews.get(i).clearAnimation();
        }
    }

    public class RippleView extends View {
        public RippleView(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Halving the smaller side centers the circle in a square view, and subtracting the
            // stroke keeps a ring inside the bounds: 104 px with stroke 2 gives radius 50, the
            // configured radius.
            float radius = (float) (Math.min(getWidth(), getHeight()) / 2);
            canvas.drawCircle(radius, radius, radius - RippleViewGroup.getStrokeWidthOf(RippleViewGroup.this), RippleViewGroup.getRipplePaintOf(RippleViewGroup.this));
        }
    }
}
